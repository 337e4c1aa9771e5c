// Stand-in for PonderSceneBuilder, written for this project.
package net.createmod.ponder.foundation;

import net.createmod.ponder.api.scene.EffectInstructions;
import net.createmod.ponder.api.scene.OverlayInstructions;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.WorldInstructions;

public class PonderSceneBuilder implements SceneBuilder {
    public PonderSceneBuilder() {}
    public void configureBasePlate(int a0, int a1, int a2) {}
    public void idle(int a0) {}
    public void markAsFinished() {}
    public OverlayInstructions overlay() { return null; }
    public void scaleSceneView(float a0) {}
    public void showBasePlate() {}
    public void title(String a0, String a1) {}

    public static class PonderEffectInstructions implements EffectInstructions {
        public PonderEffectInstructions() {}
    }

    public static class PonderWorldInstructions implements WorldInstructions {
        public PonderWorldInstructions() {}
    }
}
