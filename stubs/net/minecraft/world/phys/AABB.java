// Stand-in for Minecraft's AABB, written for this project: an axis-aligned box with the vanilla clip test.
package net.minecraft.world.phys;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class AABB {
    private static final double EPSILON = 1.0E-7;
    public static final AABB INFINITE = new AABB(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY,
            Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
    public final double minX;
    public final double minY;
    public final double minZ;
    public final double maxX;
    public final double maxY;
    public final double maxZ;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2);
        minY = Math.min(y1, y2);
        minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2);
        maxY = Math.max(y1, y2);
        maxZ = Math.max(z1, z2);
    }

    public AABB(BlockPos pos) { this(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1); }

    public AABB(Vec3 a, Vec3 b) { this(a.x, a.y, a.z, b.x, b.y, b.z); }

    public AABB inflate(double d) { return new AABB(minX - d, minY - d, minZ - d, maxX + d, maxY + d, maxZ + d); }

    public AABB move(double dx, double dy, double dz) {
        return new AABB(minX + dx, minY + dy, minZ + dz, maxX + dx, maxY + dy, maxZ + dz);
    }

    public AABB move(Vec3 v) { return move(v.x, v.y, v.z); }

    public boolean contains(double x, double y, double z) {
        return x >= minX && x < maxX && y >= minY && y < maxY && z >= minZ && z < maxZ;
    }

    public boolean intersects(AABB o) {
        return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
    }

    public Vec3 getCenter() { return new Vec3((minX + maxX) / 2, (minY + maxY) / 2, (minZ + maxZ) / 2); }

    /** Where the segment from -> to first enters the box; empty if it misses or starts inside. */
    public Optional<Vec3> clip(Vec3 from, Vec3 to) {
        double[] t = {1.0};
        Vec3 d = to.subtract(from);
        return hitFace(this, from, d, t, null) == null ? Optional.empty() : Optional.of(from.add(d.scale(t[0])));
    }

    /** The nearest entry into any of the boxes (offset by pos) along from -> to, or null. */
    public static BlockHitResult clip(Iterable<AABB> boxes, Vec3 from, Vec3 to, BlockPos pos) {
        double[] t = {1.0};
        Vec3 d = to.subtract(from);
        Direction face = null;
        for (AABB box : boxes)
            face = hitFace(box.move(pos.getX(), pos.getY(), pos.getZ()), from, d, t, face);
        return face == null ? null : new BlockHitResult(from.add(d.scale(t[0])), face, pos, false);
    }

    /** Tests each face the segment runs towards; keeps the smallest 0 < t < t[0] whose hit point lies on the face. */
    private static Direction hitFace(AABB b, Vec3 from, Vec3 d, double[] t, Direction found) {
        double[] lo = {b.minX, b.minY, b.minZ}, hi = {b.maxX, b.maxY, b.maxZ}, s = {from.x, from.y, from.z}, v = {d.x, d.y, d.z};
        Direction[][] faces = {{Direction.WEST, Direction.EAST}, {Direction.DOWN, Direction.UP}, {Direction.NORTH, Direction.SOUTH}};
        for (int a = 0; a < 3; a++) {
            if (Math.abs(v[a]) <= EPSILON)
                continue;
            boolean positive = v[a] > 0;
            double hit = ((positive ? lo[a] : hi[a]) - s[a]) / v[a];
            int a1 = (a + 1) % 3, a2 = (a + 2) % 3;
            double p1 = s[a1] + hit * v[a1], p2 = s[a2] + hit * v[a2];
            if (0 < hit && hit < t[0] && lo[a1] - EPSILON < p1 && p1 < hi[a1] + EPSILON && lo[a2] - EPSILON < p2 && p2 < hi[a2] + EPSILON) {
                t[0] = hit;
                found = faces[a][positive ? 0 : 1];
            }
        }
        return found;
    }

    @Override
    public String toString() { return "AABB[" + minX + ", " + minY + ", " + minZ + "] -> [" + maxX + ", " + maxY + ", " + maxZ + "]"; }
}
