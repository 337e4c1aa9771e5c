// Stand-in for ChunkPos, written for this project.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public class ChunkPos {
    public ChunkPos() {}
    public ChunkPos(BlockPos a0) {}
}
