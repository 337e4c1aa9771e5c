// Stand-in for Create's CreateSceneBuilder, written for this project: Ponder's scene builder plus Create's kinetic instructions.
package com.simibubi.create.foundation.ponder;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.Selection;
import net.createmod.ponder.foundation.PonderSceneBuilder;
import net.minecraft.core.BlockPos;

public class CreateSceneBuilder extends PonderSceneBuilder {
    private final EffectInstructions effects = new EffectInstructions();
    private final WorldInstructions world = new WorldInstructions();

    public CreateSceneBuilder(SceneBuilder baseSceneBuilder) {
        super(baseSceneBuilder.getScene());
    }

    public EffectInstructions effects() {
        return effects;
    }

    public WorldInstructions world() {
        return world;
    }

    public class EffectInstructions extends PonderEffectInstructions {
        public void rotationSpeedIndicator(BlockPos pos) {
            scene.add("rotationSpeedIndicator", pos);
        }
    }

    public class WorldInstructions extends PonderWorldInstructions {
        /** Sets the speed of each kinetic block entity the scene's world holds in the selection. */
        public void setKineticSpeed(Selection selection, float speed) {
            scene.add("setKineticSpeed", selection, speed);
            // Applied at once while building, unlike Create, which sets speeds when the scene
            // plays.
            for (BlockPos pos : selection)
                if (scene.world.getBlockEntity(pos) instanceof KineticBlockEntity kinetic)
                    kinetic.setSpeed(speed);
        }
    }
}
