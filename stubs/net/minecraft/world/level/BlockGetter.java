// Stand-in for BlockGetter, written for this project.
package net.minecraft.world.level;

import net.minecraft.world.phys.BlockHitResult;

public interface BlockGetter {
    default BlockHitResult clip(ClipContext a0) { return null; }
}
