// Stand-in for EntityRendererProvider, written for this project.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(EntityRendererProvider.Context a0);

    public static class Context {
        public Context() {}
    }
}
