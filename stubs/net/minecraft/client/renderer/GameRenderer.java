// Stand-in for Minecraft's GameRenderer, written for this project: keeps the main camera and whether the hand is drawn.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
    private final Camera mainCamera = new Camera();
    public boolean renderHand = true;

    public void setRenderHand(boolean renderHand) { this.renderHand = renderHand; }
    public Camera getMainCamera() { return mainCamera; }
}
