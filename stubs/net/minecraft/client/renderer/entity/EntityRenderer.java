// Stand-in for EntityRenderer, written for this project.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    public EntityRenderDispatcher entityRenderDispatcher;
    public EntityRenderer() {}
    public EntityRenderer(EntityRendererProvider.Context a0) {}
    public void render(T a0, float a1, float a2, PoseStack a3, MultiBufferSource a4, int a5) {}
    protected ResourceLocation getTextureLocation(T a0) { return null; }
}
