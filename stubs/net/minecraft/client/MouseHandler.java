// Stand-in for Minecraft's MouseHandler, written for this project: the mouse movement NeoForge reports, set by a test.
package net.minecraft.client;

public class MouseHandler {
    public double xVelocity, yVelocity;

    public double getXVelocity() { return xVelocity; }
    public double getYVelocity() { return yVelocity; }
}
