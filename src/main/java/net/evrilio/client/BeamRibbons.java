package net.evrilio.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.evrilio.TractorBeams;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

/**
 * Shared ribbon rendering: camera-facing strips along Vec3 paths, built directly as quads, plus the
 * buffers they are drawn into.
 */
public final class BeamRibbons {
    public static final ResourceLocation GLOW =
            TractorBeams.id("textures/effect/beam_glow.png");
    public static final ResourceLocation PULSE =
            TractorBeams.id("textures/effect/beam_pulse.png");
    public static final ResourceLocation SOLID =
            TractorBeams.id("textures/effect/beam_solid.png");

    private BeamRibbons() {}

    /** Translucent beacon-beam buffer for the given texture. */
    public static VertexConsumer buffer(MultiBufferSource buf, ResourceLocation texture) {
        // The boolean flag picks translucency: true here, false for the opaque solid buffer.
        return buf.getBuffer(RenderType.beaconBeam(texture, true));
    }

    /** Soft render type from {@link BeamRenderTypes} for the given texture. */
    public static RenderType softType(ResourceLocation texture) {
        return BeamRenderTypes.soft(texture);
    }

    /** Buffer for translucent roles such as halos and haze. */
    public static VertexConsumer softBuffer(MultiBufferSource buf, ResourceLocation texture) {
        return buf.getBuffer(softType(texture));
    }

    /** Opaque beacon-beam buffer using the SOLID texture. */
    public static VertexConsumer solidBuffer(MultiBufferSource buf) {
        return buf.getBuffer(RenderType.beaconBeam(SOLID, false));
    }

    /**
     * One camera-facing strip mesh along polyline {@code pts}, {@code width} wide. V runs along the
     * path at {@code vPerBlock} plus a constant {@code vOffset}. {@code fadeLen} > 0 fades alpha from 0
     * at the first point to the strip alpha at that many blocks along the path.
     */
    public static void strip(VertexConsumer buf, PoseStack.Pose pose, Vec3[] pts, Vec3 cam, float width,
                             int r, int g, int b, float alpha, float vPerBlock, float vOffset, float fadeLen) {
        int n = pts.length;
        // A strip needs two points to form a quad; shorter paths draw nothing.
        if (n < 2) return;
        float half = width / 2.0f;
        Vec3[] off = new Vec3[n];
        float[] v = new float[n], alphas = new float[n];
        double dist = 0;
        for (int i = 0; i < n; i++) {
            // End points use a one-sided difference, interior points a central one, which smooths
            // the side direction at bends.
            Vec3 prev = pts[Math.max(0, i - 1)];
            Vec3 tangent = pts[Math.min(n - 1, i + 1)].subtract(prev);
            // Tangent crossed with the view vector gives a side axis perpendicular to both, so the
            // strip faces the camera.
            Vec3 side = tangent.cross(cam.subtract(pts[i]));
            if (side.lengthSqr() < 1e-10) side = tangent.cross(new Vec3(0, 1, 0)); // dead-on: fall back to world up
            // Last fallback when the tangent itself is vertical or zero, such as repeated points.
            if (side.lengthSqr() < 1e-10) side = new Vec3(1, 0, 0);
            off[i] = side.normalize().scale(half);
            // dist accumulates arc length, so V and fade follow the polyline, not the straight
            // line.
            if (i > 0) dist += pts[i].distanceTo(pts[i - 1]);
            v[i] = (float) (dist * vPerBlock) + vOffset;
            // With fadeLen 0.6, a point 0.3 blocks along gets half the alpha; zero or negative
            // disables fading.
            alphas[i] = alpha * (fadeLen <= 0 ? 1f : (float) Mth.clamp(dist / fadeLen, 0, 1));
        }
        // Each segment emits its own quad with four vertices in order, U 0 on one edge and 1 on
        // the other; neighbours share offsets so the joints line up.
        for (int i = 0; i < n - 1; i++) {
            Vec3 p0 = pts[i], p1 = pts[i + 1], oa = off[i], ob = off[i + 1];
            vertex(buf, pose, p0.subtract(oa), r, g, b, alphas[i], 0f, v[i]);
            vertex(buf, pose, p0.add(oa), r, g, b, alphas[i], 1f, v[i]);
            vertex(buf, pose, p1.add(ob), r, g, b, alphas[i + 1], 1f, v[i + 1]);
            vertex(buf, pose, p1.subtract(ob), r, g, b, alphas[i + 1], 0f, v[i + 1]);
        }
    }

    private static void vertex(VertexConsumer buf, PoseStack.Pose pose, Vec3 p,
                               int r, int g, int b, float alpha, float u, float v) {
        // full-bright lightmap (0xF000F0)
        buf.addVertex(pose, (float) p.x, (float) p.y, (float) p.z)
                .setColor(r, g, b, (int) (Mth.clamp(alpha, 0f, 1f) * 255)).setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(0xF000F0)
                .setNormal(0, 1, 0);
    }

}
