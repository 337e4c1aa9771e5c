// Stand-in for Minecraft's EntityRenderDispatcher, written for this project: keeps the camera orientation billboards turn by.
package net.minecraft.client.renderer.entity;

import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    private Quaternionf cameraOrientation = new Quaternionf();

    public Quaternionf cameraOrientation() { return cameraOrientation; }
    public void overrideCameraOrientation(Quaternionf orientation) { cameraOrientation = orientation; }
}
