// Stand-in for RenderLevelStageEvent, written for this project.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;
import net.neoforged.bus.api.Event;
import org.joml.Matrix4f;

public class RenderLevelStageEvent extends Event {
    public RenderLevelStageEvent() {}
    public Camera getCamera() { return null; }
    public PoseStack getPoseStack() { return null; }
    public Matrix4f getProjectionMatrix() { return null; }
    public RenderLevelStageEvent.Stage getStage() { return null; }

    public static class Stage {
        public static RenderLevelStageEvent.Stage AFTER_TRANSLUCENT_BLOCKS;
        public Stage() {}
    }
}
