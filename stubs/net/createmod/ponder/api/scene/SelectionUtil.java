// Stand-in for Ponder's SelectionUtil, written for this project: selections of block positions.
package net.createmod.ponder.api.scene;

import net.minecraft.core.BlockPos;

public interface SelectionUtil {
    Selection fromTo(int x1, int y1, int z1, int x2, int y2, int z2);
    Selection position(BlockPos pos);
    Selection position(int x, int y, int z);
}
