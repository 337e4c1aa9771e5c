// Stand-in for Selection, written for this project.
package net.createmod.ponder.api.scene;

import net.minecraft.core.BlockPos;

public interface Selection extends Iterable<BlockPos> {
}
