// Stand-in for Create's SyncedBlockEntity, written for this project: sendData hands the client data to the client level's copy in-process.
package com.simibubi.create.foundation.blockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class SyncedBlockEntity extends BlockEntity {
    public SyncedBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /** On the server: the client level's block entity at this position, if any, reads this one's client data. */
    public void sendData() {
        // Unlike Create, which sends a block update packet, this reaches only the in-process
        // client level.
        if (level == null || level.isClientSide)
            return;
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null || !(mc.level.getBlockEntity(worldPosition) instanceof SyncedBlockEntity copy)
                || copy == this)
            return;
        CompoundTag tag = new CompoundTag();
        writeClient(tag, level.registryAccess());
        copy.readClient(tag, mc.level.registryAccess());
    }

    protected void writeClient(CompoundTag tag, HolderLookup.Provider registries) {
        saveAdditional(tag, registries);
    }

    protected void readClient(CompoundTag tag, HolderLookup.Provider registries) {
        loadAdditional(tag, registries);
    }
}
