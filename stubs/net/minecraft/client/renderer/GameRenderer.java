// Stand-in for GameRenderer, written for this project.
package net.minecraft.client.renderer;

public class GameRenderer {
    public GameRenderer() {}
    public void setRenderHand(boolean a0) {}
}
