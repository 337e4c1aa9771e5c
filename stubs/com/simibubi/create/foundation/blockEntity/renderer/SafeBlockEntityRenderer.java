// Stand-in for SafeBlockEntityRenderer, written for this project.
package com.simibubi.create.foundation.blockEntity.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class SafeBlockEntityRenderer<T extends BlockEntity> implements BlockEntityRenderer<T> {
    public SafeBlockEntityRenderer() {}
    protected void renderSafe(T a0, float a1, PoseStack a2, MultiBufferSource a3, int a4, int a5) {}
}
