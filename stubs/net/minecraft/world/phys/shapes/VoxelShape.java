// Stand-in for VoxelShape, written for this project.
package net.minecraft.world.phys.shapes;

public abstract class VoxelShape {
    public VoxelShape() {}
}
