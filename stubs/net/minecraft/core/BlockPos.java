// Stand-in for BlockPos, written for this project.
package net.minecraft.core;

public class BlockPos extends Vec3i {
    public BlockPos() {}
    public static BlockPos containing(double a0, double a1, double a2) { return null; }
    public long asLong() { return 0; }
    public BlockPos immutable() { return this; }
}
