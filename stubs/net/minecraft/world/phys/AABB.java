// Stand-in for AABB, written for this project.
package net.minecraft.world.phys;

import java.util.Optional;
import net.minecraft.core.BlockPos;

public class AABB {
    public static AABB INFINITE;
    public double maxX;
    public double maxY;
    public double maxZ;
    public double minX;
    public double minY;
    public double minZ;
    public AABB() {}
    public AABB(BlockPos a0) {}
    public AABB(Vec3 a0, Vec3 a1) {}
    public AABB(double a0, double a1, double a2, double a3, double a4, double a5) {}
    public Optional<Vec3> clip(Vec3 a0, Vec3 a1) { return null; }
    public boolean contains(double a0, double a1, double a2) { return false; }
    public Vec3 getCenter() { return null; }
    public AABB inflate(double a0) { return this; }
    public AABB move(Vec3 a0) { return this; }
}
