// Stand-in for CachedRenderBBBlockEntity, written for this project.
package com.simibubi.create.foundation.blockEntity;

import net.minecraft.world.phys.AABB;

public abstract class CachedRenderBBBlockEntity extends SyncedBlockEntity {
    public CachedRenderBBBlockEntity() {}
    protected AABB createRenderBoundingBox() { return null; }
}
