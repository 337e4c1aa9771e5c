// Stand-in for EntityRenderDispatcher, written for this project.
package net.minecraft.client.renderer.entity;

import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    public EntityRenderDispatcher() {}
    public Quaternionf cameraOrientation() { return null; }
}
