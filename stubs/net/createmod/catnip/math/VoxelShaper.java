// Stand-in for VoxelShaper, written for this project.
package net.createmod.catnip.math;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.shapes.VoxelShape;

public class VoxelShaper {
    public VoxelShaper() {}
    public static VoxelShaper forDirectional(VoxelShape a0, Direction a1) { return null; }
    public VoxelShape get(Direction a0) { return null; }
}
