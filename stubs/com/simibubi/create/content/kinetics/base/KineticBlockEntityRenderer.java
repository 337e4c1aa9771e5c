// Stand-in for KineticBlockEntityRenderer, written for this project.
package com.simibubi.create.content.kinetics.base;

import com.simibubi.create.foundation.blockEntity.renderer.SafeBlockEntityRenderer;
import net.createmod.catnip.render.SuperByteBuffer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public class KineticBlockEntityRenderer<T extends KineticBlockEntity> extends SafeBlockEntityRenderer<T> {
    public KineticBlockEntityRenderer() {}
    public static float getAngleForBe(KineticBlockEntity a0, BlockPos a1, Direction.Axis a2) { return 0; }
    public static BlockState shaft(Direction.Axis a0) { return null; }
    public static SuperByteBuffer standardKineticRotationTransform(SuperByteBuffer a0, KineticBlockEntity a1, int a2) { return null; }
}
