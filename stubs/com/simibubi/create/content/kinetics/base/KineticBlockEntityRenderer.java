// Stand-in for Create's KineticBlockEntityRenderer, written for this project: Create's shaft angle from speed and render time, and its rotation transform.
package com.simibubi.create.content.kinetics.base;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.foundation.blockEntity.renderer.SafeBlockEntityRenderer;
import com.mojang.blaze3d.vertex.PoseStack;
import net.createmod.catnip.animation.AnimationTickHolder;
import net.createmod.catnip.render.SuperByteBuffer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import org.joml.Quaternionf;

public class KineticBlockEntityRenderer<T extends KineticBlockEntity> extends SafeBlockEntityRenderer<T> {
    /**
     * Draws nothing, where Create's renderer draws the block's model turning at its speed.
     */
    @Override
    protected void renderSafe(T be, float partialTicks, PoseStack ms, MultiBufferSource buffer, int light, int overlay) {
    }

    /** Radians: speed (rpm) times render time, plus Create's half-step offset on every other block so cogs mesh. */
    public static float getAngleForBe(KineticBlockEntity be, BlockPos pos, Direction.Axis axis) {
        float time = AnimationTickHolder.getRenderTime();
        float offset = getRotationOffsetForPosition(pos, axis);
        return ((time * be.getSpeed() * 3f / 10 + offset) % 360) / 180 * (float) Math.PI;
    }

    /**
     * Ignores large cogs and the block entity's own rotation offset, both of which Create's
     * version adds to this angle.
     */
    private static float getRotationOffsetForPosition(BlockPos pos, Direction.Axis axis) {
        int d = ((axis == Direction.Axis.X ? 0 : pos.getX()) + (axis == Direction.Axis.Y ? 0 : pos.getY())
                + (axis == Direction.Axis.Z ? 0 : pos.getZ())) % 2;
        return d == 0 ? 22.5f : 0;
    }

    /** Create's shaft block turned to the axis (its state property named "axis"). */
    @SuppressWarnings("unchecked")
    public static BlockState shaft(Direction.Axis axis) {
        BlockState state = AllBlocks.SHAFT.get().defaultBlockState();
        for (Property<?> property : state.getBlock().getStateDefinition().getProperties())
            if (property.getName().equals("axis")) return state.setValue((Property<Direction.Axis>) property, axis);
        // The shaft here is a plain block with no axis property, so this returns its default state
        // unchanged, unlike Create's shaft.
        return state;
    }

    public static SuperByteBuffer standardKineticRotationTransform(SuperByteBuffer buffer, KineticBlockEntity be, int light) {
        BlockState state = be.getBlockState();
        // Falls back to Y for a block that is not IRotate, where Create's version casts the block
        // to IRotate.
        Direction.Axis axis = state.getBlock() instanceof IRotate rotate ? rotate.getRotationAxis(state) : Direction.Axis.Y;
        float angle = getAngleForBe(be, be.getBlockPos(), axis);
        buffer.light(light);
        Quaternionf spin = switch (axis) {
            case X -> new Quaternionf().rotationX(angle);
            case Y -> new Quaternionf().rotationY(angle);
            case Z -> new Quaternionf().rotationZ(angle);
        };
        return buffer.center().rotate(spin).uncenter();
    }
}
