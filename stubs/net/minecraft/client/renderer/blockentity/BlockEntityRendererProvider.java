// Stand-in for BlockEntityRendererProvider, written for this project.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(BlockEntityRendererProvider.Context a0);

    public static class Context {
        public Context() {}
    }
}
