// Stand-in for Vec3i, written for this project.
package net.minecraft.core;

public class Vec3i {
    public Vec3i() {}
    public int getX() { return 0; }
    public int getY() { return 0; }
    public int getZ() { return 0; }
}
