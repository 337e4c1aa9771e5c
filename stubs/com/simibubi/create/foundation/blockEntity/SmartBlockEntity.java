// Stand-in for SmartBlockEntity, written for this project.
package com.simibubi.create.foundation.blockEntity;

import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class SmartBlockEntity extends CachedRenderBBBlockEntity {
    public SmartBlockEntity() {}
    public SmartBlockEntity(BlockEntityType<?> a0, BlockPos a1, BlockState a2) {}
    public void initialize() {}
    public void invalidate() {}
    protected void read(CompoundTag a0, HolderLookup.Provider a1, boolean a2) {}
    public void remove() {}
    public void tick() {}
    protected void write(CompoundTag a0, HolderLookup.Provider a1, boolean a2) {}
    protected void addBehaviours(List<BlockEntityBehaviour> a0) {}
}
