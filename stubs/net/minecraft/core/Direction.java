// Stand-in for Direction, written for this project.
package net.minecraft.core;

public enum Direction {
    DOWN, EAST, NORTH, SOUTH, UP, WEST;
    public Direction.Axis getAxis() { return null; }
    public Direction getOpposite() { return this; }
    public int getStepX() { return 0; }
    public int getStepY() { return 0; }
    public int getStepZ() { return 0; }

    public static enum Axis {
        Y;
        public boolean isHorizontal() { return false; }
    }
}
