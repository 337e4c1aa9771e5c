// Stand-in for BlockHitResult, written for this project.
package net.minecraft.world.phys;

import com.mojang.datafixers.types.Type;
import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {
    public BlockHitResult() {}
    public BlockPos getBlockPos() { return null; }
    public HitResult.Type getType() { return null; }
}
