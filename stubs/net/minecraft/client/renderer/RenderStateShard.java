// Stand-in for Minecraft's RenderStateShard, written for this project: a named piece of render state, kept, never applied.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/**
 * Shards keep only a name and change no render state, unlike Minecraft's, which carry setup and
 * clear actions run around drawing.
 */
public abstract class RenderStateShard {
    protected final String name;

    protected RenderStateShard(String name) { this.name = name; }

    protected static final ShaderStateShard RENDERTYPE_BEACON_BEAM_SHADER = new ShaderStateShard("beacon_beam");
    protected static final ShaderStateShard RENDERTYPE_SOLID_SHADER = new ShaderStateShard("solid");
    protected static final TransparencyStateShard NO_TRANSPARENCY = new TransparencyStateShard("no_transparency");
    protected static final TransparencyStateShard TRANSLUCENT_TRANSPARENCY = new TransparencyStateShard("translucent_transparency");
    protected static final CullStateShard CULL = new CullStateShard("cull");
    protected static final CullStateShard NO_CULL = new CullStateShard("no_cull");
    protected static final LightmapStateShard LIGHTMAP = new LightmapStateShard("lightmap");
    protected static final LightmapStateShard NO_LIGHTMAP = new LightmapStateShard("no_lightmap");
    protected static final WriteMaskStateShard COLOR_DEPTH_WRITE = new WriteMaskStateShard("color_depth_write");
    protected static final WriteMaskStateShard COLOR_WRITE = new WriteMaskStateShard("color_write");

    @Override
    public String toString() { return name; }

    public static class ShaderStateShard extends RenderStateShard {
        ShaderStateShard(String name) { super(name); }
    }

    public static class TextureStateShard extends RenderStateShard {
        /**
         * Blur and mipmap are ignored, unlike Minecraft, which applies them as the texture filter.
         */
        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) { super("texture[" + texture + "]"); }
    }

    public static class TransparencyStateShard extends RenderStateShard {
        TransparencyStateShard(String name) { super(name); }
    }

    public static class CullStateShard extends RenderStateShard {
        CullStateShard(String name) { super(name); }
    }

    public static class LightmapStateShard extends RenderStateShard {
        LightmapStateShard(String name) { super(name); }
    }

    public static class WriteMaskStateShard extends RenderStateShard {
        WriteMaskStateShard(String name) { super(name); }
    }
}
