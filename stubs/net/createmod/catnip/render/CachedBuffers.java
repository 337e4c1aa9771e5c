// Stand-in for Catnip's CachedBuffers, written for this project: hands out a fresh kept buffer per call (models are not loaded, so nothing to cache).
package net.createmod.catnip.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import dev.engine_room.flywheel.lib.model.baked.PartialModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import org.joml.Matrix4f;
import org.joml.Quaternionfc;

public class CachedBuffers {
    public static SuperByteBuffer block(BlockState state) { return new Kept(null, state, null); }
    public static SuperByteBuffer partial(PartialModel partial, BlockState state) { return new Kept(partial, state, null); }
    /** The model turned to face a direction (Catnip bakes that turn into the model, not into the transforms). */
    public static SuperByteBuffer partialFacing(PartialModel partial, BlockState state, Direction facing) { return new Kept(partial, state, facing); }

    /** Keeps the model (a partial, or the block state's model), the transforms, light and colour; rendering adds it to a counting consumer's models. */
    public static final class Kept implements SuperByteBuffer {
        public final PartialModel partial;
        public final BlockState state;
        public final Direction facing;
        public final Matrix4f transforms = new Matrix4f();
        public int light;
        /** ARGB, white by default. */
        public int color = 0xFFFFFFFF;
        public boolean diffuse = true;
        /** The pose it was rendered with; null until rendered. */
        public Matrix4f renderedPose;

        Kept(PartialModel partial, BlockState state, Direction facing) {
            this.partial = partial;
            this.state = state;
            this.facing = facing;
        }

        @Override
        public SuperByteBuffer translate(float x, float y, float z) {
            transforms.translate(x, y, z);
            return this;
        }

        @Override
        public SuperByteBuffer rotate(Quaternionfc quaternion) {
            transforms.rotate(quaternion);
            return this;
        }

        @Override
        public SuperByteBuffer scale(float x, float y, float z) {
            transforms.scale(x, y, z);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <Self extends SuperByteBuffer> Self color(int r, int g, int b, int a) {
            color = a << 24 | r << 16 | g << 8 | b;
            return (Self) this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <Self extends SuperByteBuffer> Self disableDiffuse() {
            diffuse = false;
            return (Self) this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <Self extends SuperByteBuffer> Self light(int packedLight) {
            light = packedLight;
            return (Self) this;
        }

        @Override
        public void renderInto(PoseStack poseStack, VertexConsumer consumer) {
            renderedPose = new Matrix4f(poseStack.last().pose());
            // Nothing is written to the consumer here. Catnip's renderInto draws the model's
            // vertices into it, while this stub only records the pose and, for a counting
            // consumer, the buffer itself.
            if (consumer instanceof MultiBufferSource.Counting counting) counting.models.add(this);
        }
    }
}
