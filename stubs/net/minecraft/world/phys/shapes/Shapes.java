// Stand-in for Shapes, written for this project.
package net.minecraft.world.phys.shapes;

public final class Shapes {
    public Shapes() {}
    public static VoxelShape or(VoxelShape a0, VoxelShape... a1) { return null; }
}
