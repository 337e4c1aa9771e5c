// Stand-in for BlockEntity, written for this project.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    public Level level;
    public BlockPos worldPosition;
    public BlockEntity() {}
    public BlockPos getBlockPos() { return null; }
    public BlockState getBlockState() { return null; }
    public Level getLevel() { return null; }
    public boolean isRemoved() { return false; }
    public void saveToItem(ItemStack a0, HolderLookup.Provider a1) {}
    public void setChanged() {}
}
