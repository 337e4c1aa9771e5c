// Stand-in for Create's CachedRenderBBBlockEntity, written for this project: the render box, made once when first asked.
package com.simibubi.create.foundation.blockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class CachedRenderBBBlockEntity extends SyncedBlockEntity {
    private AABB renderBoundingBox;

    public CachedRenderBBBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /**
     * No invalidateRenderBoundingBox here, unlike Create: once made, the box never changes.
     */
    public AABB getRenderBoundingBox() {
        if (renderBoundingBox == null)
            renderBoundingBox = createRenderBoundingBox();
        return renderBoundingBox;
    }

    protected AABB createRenderBoundingBox() {
        return new AABB(worldPosition);
    }
}
