// Stand-in for BlockEntityRenderer, written for this project.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;

public interface BlockEntityRenderer<T extends BlockEntity> {
    default AABB getRenderBoundingBox(T a0) { return null; }
}
