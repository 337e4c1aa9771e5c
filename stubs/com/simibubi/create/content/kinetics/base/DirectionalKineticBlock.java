// Stand-in for DirectionalKineticBlock, written for this project.
package com.simibubi.create.content.kinetics.base;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public abstract class DirectionalKineticBlock extends KineticBlock {
    public static DirectionProperty FACING;
    public DirectionalKineticBlock() {}
    public DirectionalKineticBlock(BlockBehaviour.Properties a0) {}
}
