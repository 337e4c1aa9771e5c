// Stand-in for Block, written for this project.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour implements ItemLike {
    public Block() {}
    public Block(BlockBehaviour.Properties a0) {}
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}
    protected final void registerDefaultState(BlockState state) {}
    public static VoxelShape box(double a0, double a1, double a2, double a3, double a4, double a5) { return null; }
    public BlockState defaultBlockState() { return null; }
    public MutableComponent getName() { return null; }
    public void setPlacedBy(Level a0, BlockPos a1, BlockState a2, LivingEntity a3, ItemStack a4) {}
    public BlockState getStateForPlacement(BlockPlaceContext a0) { return null; }
}
