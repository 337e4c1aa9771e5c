// Stand-in for Minecraft's RenderType, written for this project: a named render type that keeps its state shards; nothing is drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

/**
 * The constructor drops format, mode, buffer size, crumbling, sorting and the setup and clear
 * actions, which Minecraft's render type keeps and runs.
 */
public abstract class RenderType extends RenderStateShard {
    private static final Map<String, RenderType> BEACON_BEAMS = new ConcurrentHashMap<>();
    /**
     * Minecraft's solid type also sets the block atlas texture; this one has only shader and
     * lightmap.
     */
    private static final RenderType SOLID = create("solid", DefaultVertexFormat.BLOCK, VertexFormat.Mode.QUADS, 4194304, true, false,
            CompositeState.builder().setShaderState(RENDERTYPE_SOLID_SHADER).setLightmapState(LIGHTMAP).createCompositeState(true));

    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                      boolean affectsCrumbling, boolean sortOnUpload, Runnable setup, Runnable clear) {
        super(name);
    }

    /** The shards this type was built from. */
    public List<RenderStateShard> shards() { return List.of(); }

    public static RenderType create(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                                    boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        return new RenderType(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, () -> {}, () -> {}) {
            @Override
            public List<RenderStateShard> shards() { return state.shards; }
        };
    }

    public static RenderType beaconBeam(ResourceLocation texture, boolean translucent) {
        return BEACON_BEAMS.computeIfAbsent(texture + "/" + translucent, k -> create("beacon_beam", DefaultVertexFormat.BLOCK,
                VertexFormat.Mode.QUADS, 1536, false, true, CompositeState.builder()
                        .setShaderState(RENDERTYPE_BEACON_BEAM_SHADER)
                        .setTextureState(new TextureStateShard(texture, false, false))
                        .setTransparencyState(translucent ? TRANSLUCENT_TRANSPARENCY : NO_TRANSPARENCY)
                        .setWriteMaskState(translucent ? COLOR_WRITE : COLOR_DEPTH_WRITE)
                        .createCompositeState(false)));
    }

    public static RenderType solid() { return SOLID; }

    public static final class CompositeState {
        final List<RenderStateShard> shards;

        private CompositeState(List<RenderStateShard> shards) { this.shards = List.copyOf(shards); }

        public static Builder builder() { return new Builder(); }

        public static final class Builder {
            private final List<RenderStateShard> shards = new ArrayList<>();

            private Builder with(RenderStateShard shard) { shards.add(shard); return this; }

            public Builder setShaderState(ShaderStateShard shard) { return with(shard); }
            public Builder setTextureState(TextureStateShard shard) { return with(shard); }
            public Builder setTransparencyState(TransparencyStateShard shard) { return with(shard); }
            public Builder setCullState(CullStateShard shard) { return with(shard); }
            public Builder setLightmapState(LightmapStateShard shard) { return with(shard); }
            public Builder setWriteMaskState(WriteMaskStateShard shard) { return with(shard); }

            /**
             * The outline flag is ignored, and unset states are simply absent rather than given
             * Minecraft's defaults.
             */
            public CompositeState createCompositeState(boolean outline) { return new CompositeState(shards); }
        }
    }
}
