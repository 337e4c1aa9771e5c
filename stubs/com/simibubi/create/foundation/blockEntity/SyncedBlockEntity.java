// Stand-in for SyncedBlockEntity, written for this project.
package com.simibubi.create.foundation.blockEntity;

import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class SyncedBlockEntity extends BlockEntity {
    public SyncedBlockEntity() {}
    public void sendData() {}
}
