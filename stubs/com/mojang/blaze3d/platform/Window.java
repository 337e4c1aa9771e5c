// Stand-in for blaze3d's Window, written for this project: a 1920x1080 window with a settable GUI scale (2 by default).
package com.mojang.blaze3d.platform;

public final class Window {
    /**
     * Never resized, unlike Minecraft's window.
     */
    private final int width = 1920, height = 1080;
    private double guiScale = 2;

    public void setGuiScale(double scale) { guiScale = scale; }
    public double getGuiScale() { return guiScale; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getGuiScaledWidth() { return (int) Math.ceil(width / guiScale); }
    public int getGuiScaledHeight() { return (int) Math.ceil(height / guiScale); }
}
