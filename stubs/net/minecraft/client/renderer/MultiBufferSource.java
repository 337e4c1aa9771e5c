// Stand-in for Minecraft's MultiBufferSource, written for this project: buffers by render type that count and keep what is drawn into them.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.createmod.catnip.render.SuperByteBuffer;
import org.joml.Vector3f;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    class BufferSource implements MultiBufferSource {
        /** Buffers drawn into and not flushed yet. */
        public final Map<RenderType, Counting> pending = new LinkedHashMap<>();
        /** One entry per endBatch call, in order, with what the flushed buffer held (maybe nothing). */
        public final List<Counting> flushed = new ArrayList<>();

        @Override
        public VertexConsumer getBuffer(RenderType type) { return pending.computeIfAbsent(type, Counting::new); }

        /**
         * Nothing is drawn: the buffer only moves to flushed, where Minecraft would draw it and
         * clear it.
         */
        public void endBatch(RenderType type) {
            Counting buffer = pending.remove(type);
            flushed.add(buffer != null ? buffer : new Counting(type));
        }

        /** Vertices drawn with this type, flushed or not. */
        public int vertices(RenderType type) {
            int n = pending.containsKey(type) ? pending.get(type).vertices : 0;
            for (Counting c : flushed) if (c.type == type) n += c.vertices;
            return n;
        }
    }

    /** A buffer that keeps vertex positions (after the pose) and colours, and the model buffers rendered into it. */
    class Counting implements VertexConsumer {
        public final RenderType type;
        public int vertices;
        public final List<Vector3f> positions = new ArrayList<>();
        public final List<Integer> colors = new ArrayList<>();
        public final List<SuperByteBuffer> models = new ArrayList<>();

        public Counting(RenderType type) { this.type = type; }

        @Override
        public VertexConsumer addVertex(float x, float y, float z) {
            vertices++;
            positions.add(new Vector3f(x, y, z));
            return this;
        }

        @Override
        public VertexConsumer setColor(int red, int green, int blue, int alpha) {
            colors.add(alpha << 24 | red << 16 | green << 8 | blue);
            return this;
        }

        @Override public VertexConsumer setUv(float u, float v) { return this; }
        @Override public VertexConsumer setUv1(int u, int v) { return this; }
        @Override public VertexConsumer setUv2(int u, int v) { return this; }
        @Override public VertexConsumer setNormal(float x, float y, float z) { return this; }
    }
}
