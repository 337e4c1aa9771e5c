// Stand-in for CachedBuffers, written for this project.
package net.createmod.catnip.render;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public class CachedBuffers {
    public CachedBuffers() {}
    public static SuperByteBuffer block(BlockState a0) { return null; }
    public static SuperByteBuffer partial(PartialModel a0, BlockState a1) { return null; }
    public static SuperByteBuffer partialFacing(PartialModel a0, BlockState a1, Direction a2) { return null; }
}
