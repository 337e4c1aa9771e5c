// Stand-in for Ponder's PositionUtil, written for this project: block positions in the scene grid.
package net.createmod.ponder.api.scene;

import net.minecraft.core.BlockPos;

public interface PositionUtil {
    BlockPos at(int x, int y, int z);
}
