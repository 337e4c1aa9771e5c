// Stand-in for Minecraft's LevelRenderer, written for this project: counts the requested chunk re-renders.
package net.minecraft.client.renderer;

public class LevelRenderer {
    public int updates;

    public void needsUpdate() { updates++; }
}
