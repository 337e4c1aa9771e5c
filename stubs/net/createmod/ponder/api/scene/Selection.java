// Stand-in for Ponder's Selection, written for this project: a set of block positions in a scene.
package net.createmod.ponder.api.scene;

import net.minecraft.core.BlockPos;

public interface Selection extends Iterable<BlockPos> {
}
