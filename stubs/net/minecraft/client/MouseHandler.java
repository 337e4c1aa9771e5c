// Stand-in for MouseHandler, written for this project.
package net.minecraft.client;

public class MouseHandler {
    public MouseHandler() {}
    public double getXVelocity() { return 0; }
    public double getYVelocity() { return 0; }
}
