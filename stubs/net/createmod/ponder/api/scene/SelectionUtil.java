// Stand-in for SelectionUtil, written for this project.
package net.createmod.ponder.api.scene;

import net.minecraft.core.BlockPos;

public interface SelectionUtil {
    default Selection fromTo(int a0, int a1, int a2, int a3, int a4, int a5) { return null; }
    default Selection position(BlockPos a0) { return null; }
    default Selection position(int a0, int a1, int a2) { return null; }
}
