package net.evrilio.client;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.evrilio.TractorBeams;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/**
 * Extra render types for the beam visuals. Extends RenderType only to reach its protected state
 * shards; it is never instantiated.
 */
public final class BeamRenderTypes extends RenderType {
    /** One type per texture, so a buffer flushed with {@code endBatch(soft(t))} is the one drawn into. */
    private static final Map<ResourceLocation, RenderType> SOFT = new ConcurrentHashMap<>();

    /**
     * Needed only because RenderType has no other constructor to satisfy; private, so no instance
     * can be made.
     */
    private BeamRenderTypes(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                            boolean affectsCrumbling, boolean sortOnUpload, Runnable setup, Runnable clear) {
        super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, setup, clear);
    }

    /** Translucent, full-bright and drawn from both sides, for halos and haze. */
    public static RenderType soft(ResourceLocation texture) {
        // Every texture gets the same name, so only the cached instance tells them apart. Callers
        // must flush with soft(t) for the same texture to hit the buffer they filled. Sorting on
        // upload is on because the type is translucent.
        return SOFT.computeIfAbsent(texture, t -> create(TractorBeams.MOD_ID + ":soft_beam",
                DefaultVertexFormat.BLOCK, VertexFormat.Mode.QUADS, 1536, false, true,
                CompositeState.builder()
                        .setShaderState(RENDERTYPE_BEACON_BEAM_SHADER)
                        .setTextureState(new TextureStateShard(t, false, false))
                        .setTransparencyState(TRANSLUCENT_TRANSPARENCY)
                        .setCullState(NO_CULL)
                        .setLightmapState(NO_LIGHTMAP)
                        .setWriteMaskState(COLOR_WRITE)
                        .createCompositeState(false)));
    }
}
