// Stand-in for Vec3, written for this project.
package net.minecraft.world.phys;

import net.minecraft.core.Position;
import net.minecraft.core.Vec3i;
import org.joml.Vector3f;

public class Vec3 implements Position {
    public static Vec3 ZERO;
    public double x;
    public double y;
    public double z;
    public Vec3() {}
    public Vec3(Vector3f a0) {}
    public Vec3(double a0, double a1, double a2) {}
    public static Vec3 atCenterOf(Vec3i a0) { return null; }
    public Vec3 add(Vec3 a0) { return this; }
    public Vec3 add(double a0, double a1, double a2) { return this; }
    public Vec3 cross(Vec3 a0) { return this; }
    public double distanceTo(Vec3 a0) { return 0; }
    public double distanceToSqr(Vec3 a0) { return 0; }
    public double length() { return 0; }
    public double lengthSqr() { return 0; }
    public Vec3 lerp(Vec3 a0, double a1) { return this; }
    public Vec3 normalize() { return this; }
    public Vec3 scale(double a0) { return this; }
    public Vec3 subtract(Vec3 a0) { return this; }
    public Vec3 subtract(double a0, double a1, double a2) { return this; }
}
