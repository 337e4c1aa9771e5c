// Stand-in for IRotate, written for this project.
package com.simibubi.create.content.kinetics.base;

import com.simibubi.create.content.equipment.wrench.IWrenchable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public interface IRotate extends IWrenchable {
    default Direction.Axis getRotationAxis(BlockState a0) { return null; }
    default boolean hasShaftTowards(LevelReader a0, BlockPos a1, BlockState a2, Direction a3) { return false; }
    default IRotate.SpeedLevel getMinimumRequiredSpeedLevel() { return null; }

    public static enum SpeedLevel {
        FAST, NONE;
    }
}
