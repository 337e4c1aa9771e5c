// Stand-in for Create's IRotate, written for this project: a block's rotation axis, shafts and required speed.
package com.simibubi.create.content.kinetics.base;

import com.simibubi.create.content.equipment.wrench.IWrenchable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public interface IRotate extends IWrenchable {
    Direction.Axis getRotationAxis(BlockState state);

    boolean hasShaftTowards(LevelReader level, BlockPos pos, BlockState state, Direction face);

    default SpeedLevel getMinimumRequiredSpeedLevel() { return SpeedLevel.NONE; }

    enum SpeedLevel {
        NONE, SLOW, MEDIUM, FAST
    }
}
