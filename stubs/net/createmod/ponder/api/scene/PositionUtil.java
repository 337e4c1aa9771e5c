// Stand-in for PositionUtil, written for this project.
package net.createmod.ponder.api.scene;

import net.minecraft.core.BlockPos;

public interface PositionUtil {
    default BlockPos at(int a0, int a1, int a2) { return null; }
}
