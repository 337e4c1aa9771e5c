// Stand-in for OverlayTexture, written for this project.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static int NO_OVERLAY;
    public OverlayTexture() {}
}
