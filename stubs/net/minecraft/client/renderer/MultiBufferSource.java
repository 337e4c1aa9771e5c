// Stand-in for MultiBufferSource, written for this project.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    default VertexConsumer getBuffer(RenderType a0) { return null; }

    public static class BufferSource implements MultiBufferSource {
        public BufferSource() {}
        public void endBatch(RenderType a0) {}
    }
}
