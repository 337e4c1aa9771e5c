// Stand-in for Catnip's SuperByteBuffer, written for this project: a model buffer with transforms, light and colour applied before it is rendered into a consumer.
package net.createmod.catnip.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import dev.engine_room.flywheel.lib.transform.TransformStack;

public interface SuperByteBuffer extends TransformStack<SuperByteBuffer> {
    <Self extends SuperByteBuffer> Self color(int r, int g, int b, int a);
    <Self extends SuperByteBuffer> Self disableDiffuse();
    <Self extends SuperByteBuffer> Self light(int packedLight);
    void renderInto(PoseStack poseStack, VertexConsumer consumer);
}
