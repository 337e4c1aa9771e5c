// Stand-in for Minecraft's Vec3, written for this project: an immutable double vector.
package net.minecraft.world.phys;

import net.minecraft.core.Position;
import net.minecraft.core.Vec3i;
import org.joml.Vector3f;

public class Vec3 implements Position {
    public static final Vec3 ZERO = new Vec3(0, 0, 0);
    public final double x;
    public final double y;
    public final double z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3(Vector3f v) { this(v.x, v.y, v.z); }

    public static Vec3 atCenterOf(Vec3i v) { return new Vec3(v.getX() + 0.5, v.getY() + 0.5, v.getZ() + 0.5); }

    public double x() { return x; }

    public double y() { return y; }

    public double z() { return z; }

    public Vec3 add(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }

    public Vec3 add(Vec3 v) { return add(v.x, v.y, v.z); }

    public Vec3 subtract(double dx, double dy, double dz) { return add(-dx, -dy, -dz); }

    public Vec3 subtract(Vec3 v) { return subtract(v.x, v.y, v.z); }

    public Vec3 scale(double f) { return new Vec3(x * f, y * f, z * f); }

    public double dot(Vec3 v) { return x * v.x + y * v.y + z * v.z; }

    public Vec3 cross(Vec3 v) { return new Vec3(y * v.z - z * v.y, z * v.x - x * v.z, x * v.y - y * v.x); }

    public double lengthSqr() { return dot(this); }

    public double length() { return Math.sqrt(lengthSqr()); }

    public Vec3 normalize() {
        double len = length();
        return len < 1.0E-5 ? ZERO : scale(1 / len);
    }

    public double distanceToSqr(Vec3 v) { return subtract(v).lengthSqr(); }

    public double distanceTo(Vec3 v) { return Math.sqrt(distanceToSqr(v)); }

    public Vec3 lerp(Vec3 to, double delta) { return add(to.subtract(this).scale(delta)); }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vec3 v && Double.compare(x, v.x) == 0 && Double.compare(y, v.y) == 0 && Double.compare(z, v.z) == 0;
    }

    @Override
    public int hashCode() { return Double.hashCode(x) * 961 + Double.hashCode(y) * 31 + Double.hashCode(z); }

    @Override
    public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
