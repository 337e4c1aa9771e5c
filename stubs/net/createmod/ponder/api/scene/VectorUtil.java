// Stand-in for VectorUtil, written for this project.
package net.createmod.ponder.api.scene;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

public interface VectorUtil {
    default Vec3 blockSurface(BlockPos a0, Direction a1) { return null; }
    default Vec3 topOf(BlockPos a0) { return null; }
}
