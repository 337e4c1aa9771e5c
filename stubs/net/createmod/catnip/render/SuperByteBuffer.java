// Stand-in for SuperByteBuffer, written for this project.
package net.createmod.catnip.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import dev.engine_room.flywheel.lib.transform.TransformStack;

public interface SuperByteBuffer extends TransformStack<SuperByteBuffer> {
    default <Self extends SuperByteBuffer> Self color(int a0, int a1, int a2, int a3) { return null; }
    default <Self extends SuperByteBuffer> Self disableDiffuse() { return null; }
    default <Self extends SuperByteBuffer> Self light(int a0) { return null; }
    default void renderInto(PoseStack a0, VertexConsumer a1) {}
}
