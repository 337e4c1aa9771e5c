// Stand-in for Minecraft's Direction, written for this project: the six directions in vanilla order.
package net.minecraft.core;

import java.util.Locale;

import net.minecraft.util.Mth;

public enum Direction {
    DOWN(1, Axis.Y, 0, -1, 0), UP(0, Axis.Y, 0, 1, 0), NORTH(3, Axis.Z, 0, 0, -1),
    SOUTH(2, Axis.Z, 0, 0, 1), WEST(5, Axis.X, -1, 0, 0), EAST(4, Axis.X, 1, 0, 0);

    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};
    private final int opposite;
    private final Axis axis;
    private final Vec3i normal;

    Direction(int opposite, Axis axis, int x, int y, int z) {
        this.opposite = opposite;
        this.axis = axis;
        this.normal = new Vec3i(x, y, z);
    }

    public Axis getAxis() { return axis; }

    public Direction getOpposite() { return values()[opposite]; }

    public int getStepX() { return normal.getX(); }

    public int getStepY() { return normal.getY(); }

    public int getStepZ() { return normal.getZ(); }

    public String getName() { return name().toLowerCase(Locale.ROOT); }

    /** The horizontal direction a yaw faces (0 = south, 90 = west). */
    public static Direction fromYRot(double yRot) { return BY_2D[Mth.floor(yRot / 90.0 + 0.5) & 3]; }

    /** The direction closest to the vector. */
    public static Direction getNearest(double x, double y, double z) {
        Direction best = NORTH;
        // Starting from negative infinity, a zero vector gives DOWN, the first value, whereas
        // Minecraft starts from Float.MIN_VALUE and answers NORTH.
        double max = Double.NEGATIVE_INFINITY;
        for (Direction d : values()) {
            double dot = x * d.getStepX() + y * d.getStepY() + z * d.getStepZ();
            if (dot > max) {
                max = dot;
                best = d;
            }
        }
        return best;
    }

    @Override
    public String toString() { return getName(); }

    public static enum Axis {
        X, Y, Z;

        public boolean isHorizontal() { return this != Y; }
    }
}
