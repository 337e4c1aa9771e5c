// Stand-in for CreateSceneBuilder, written for this project.
package com.simibubi.create.foundation.ponder;

import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.Selection;
import net.createmod.ponder.foundation.PonderSceneBuilder;
import net.minecraft.core.BlockPos;

public class CreateSceneBuilder extends PonderSceneBuilder {
    public CreateSceneBuilder() {}
    public CreateSceneBuilder(SceneBuilder a0) {}
    public CreateSceneBuilder.EffectInstructions effects() { return null; }
    public CreateSceneBuilder.WorldInstructions world() { return null; }

    public static class EffectInstructions extends PonderSceneBuilder.PonderEffectInstructions {
        public EffectInstructions() {}
        public void rotationSpeedIndicator(BlockPos a0) {}
    }

    public static class WorldInstructions extends PonderSceneBuilder.PonderWorldInstructions {
        public WorldInstructions() {}
        public void setKineticSpeed(Selection a0, float a1) {}
    }
}
