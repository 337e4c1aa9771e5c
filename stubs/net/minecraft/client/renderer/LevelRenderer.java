// Stand-in for LevelRenderer, written for this project.
package net.minecraft.client.renderer;

public class LevelRenderer {
    public LevelRenderer() {}
    public void needsUpdate() {}
}
