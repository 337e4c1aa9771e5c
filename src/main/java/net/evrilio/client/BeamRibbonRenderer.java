package net.evrilio.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.evrilio.config.ClientConfig;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Camera-facing ribbon renderers for tractor beams, aim lines and outline boxes. Beams follow a
 * straight chord or a quadratic Bezier bent through an optional control point.
 */
public final class BeamRibbonRenderer {

    private BeamRibbonRenderer() {}

    /**
     * Per-ribbon draw parameters passed through to BeamRibbons.strip; fadeIn is its fadeLen, in
     * blocks along the path.
     */
    private record Strip(Vec3[] pts, float width, int r, int g, int b, float alpha,
                         float vPerBlock, float vOffset, float fadeIn) {}

    /**
     * A null control gives a straight chord; otherwise a quadratic Bezier whose weights (1-t)^2,
     * 2(1-t)t and t^2 always sum to 1, so t=0 and t=1 hit start and end exactly.
     */
    private record Curve(Vec3 start, @Nullable Vec3 control, Vec3 end) {
        Vec3 at(double t) {
            if (control == null) return start.lerp(end, t);
            double a = (1 - t) * (1 - t), b = 2 * (1 - t) * t, c = t * t;
            return new Vec3(
                    a * start.x + b * control.x + c * end.x,
                    a * start.y + b * control.y + c * end.y,
                    a * start.z + b * control.z + c * end.z);
        }

        @Nullable
        public Vec3 control() {
            return control;
        }
    }

    private static void emit(VertexConsumer buf, PoseStack.Pose pose, Vec3 cam, List<Strip> strips) {
        for (Strip s : strips) {
            BeamRibbons.strip(buf, pose, s.pts, cam, s.width, s.r, s.g, s.b, s.alpha, s.vPerBlock, s.vOffset, s.fadeIn);
        }
    }

    /** Control point for a curve from->to: {@code from} shifted along {@code dir} by half the length. */
    public static Vec3 bend(Vec3 from, Vec3 dir, Vec3 to) {
        return from.add(dir.normalize().scale(from.distanceTo(to) * 0.5));
    }

    // -- ribbon samplers --------------------------------------------------------------------------------

    /** Core centerline: a small sin-enveloped wobble around the curve. */
    private static Vec3[] core(Curve c, Vec3 u, Vec3 v, double len, double time, int seed, double amp) {
        // About three samples per block, clamped to 10..96 segments: a 2-block beam still gets 10,
        // a 40-block beam stops at 96.
        int n = Mth.clamp((int) (len * 3.0), 10, 96);
        Vec3[] pts = new Vec3[n + 1];
        for (int i = 0; i <= n; i++) {
            double t = (double) i / n;
            // sin(pi*t) is zero at both ends, so the wobble never moves the eye or target point;
            // amp scales a 0.025-block peak.
            double env = 0.025 * Math.sin(Math.PI * t) * amp;
            double ang = time * 0.12 + t * len * 0.9 + seed;
            pts[i] = c.at(t)
                    .add(u.scale(Math.sin(ang) * env))
                    .add(v.scale(Math.cos(ang * 1.3) * env));
        }
        return pts;
    }

    /** Helix strand around the curve, phase advancing with time; strand {@code s} is offset by half a turn. */
    private static Vec3[] helix(Curve c, Vec3 u, Vec3 v, double len, double time, int s, int n, double rad) {
        Vec3[] pts = new Vec3[n + 1];
        for (int i = 0; i <= n; i++) {
            double t = (double) i / n;
            // Radius ramps from zero over the first and last tenth of the path (t=0.05 gives half
            // radius), so the strands close onto the endpoints.
            double cap = Math.min(1, Math.min(t, 1 - t) * 10);
            double r = rad * cap;
            // Adding s*pi puts strand 1 half a turn from strand 0, giving a double helix.
            double ang = time * 0.3 + t * len * 2.0 + s * Math.PI;
            pts[i] = c.at(t).add(u.scale(Math.cos(ang) * r)).add(v.scale(Math.sin(ang) * r));
        }
        return pts;
    }

    // cyan / gold / crimson as [haze, helix, pulse, core] color sets
    private static final int[][][] PALETTE = {
            {{60,  170, 255}, {90, 200, 255}, {120, 220, 255}, {235, 252, 255}},
            {{255, 180, 40},  {255, 210, 80}, {255, 225, 120}, {255, 248, 220}},
            {{255, 45,  35},  {255, 90, 70},  {255, 120, 100}, {255, 228, 220}},
    };

    /**
     * In-world beam from {@code eye} to {@code target}, optionally bent through {@code control}.
     * Palettes above 2 fall back to 0; palette 2 pulses. With {@code solidCore} only a thinner bright
     * core is drawn; otherwise a haze, two helices and a scrolling pulse surround it.
     */
    public static void holdBeam(MultiBufferSource buf, PoseStack.Pose pose, Vec3 eye, @Nullable Vec3 control, Vec3 target, Vec3 cam, double time, int seed, boolean solidCore, int palette) {
        Curve c = new Curve(eye, control, target);
        Vec3 chord = target.subtract(eye);
        double len = chord.length();
        // Beams under 0.05 blocks are skipped before dividing by len, which keeps dir finite.
        if (len < 0.05) return;
        Vec3 dir = chord.scale(1 / len);
        // Cross with world up unless dir is nearly vertical, where that product would collapse; u
        // and v then span the plane across the beam.
        Vec3 u = dir.cross(Math.abs(dir.y) < 0.95 ? new Vec3(0, 1, 0) : new Vec3(1, 0, 0)).normalize();
        Vec3 v = dir.cross(u).normalize();

        // Out-of-range palettes above 2 become 0; the clamp below covers negatives, which map to 0
        // as well.
        if (palette > 2) palette = 0;
        int[][] colors = PALETTE[Mth.clamp(palette, 0, 2)];
        // Crimson opacity oscillates between 0.45 and 1.0; other palettes stay at 1.
        float opacity = palette == 2 ? (float) (0.45 + 0.55 * (0.5 + 0.5 * Math.sin(time * 1.1))) : 1f;
        // Wobble amplitude grows by palette: 1x cyan, 2x gold, 4x crimson.
        Vec3[] coreRibbon = core(c, u, v, len, time, seed, palette == 2 ? 4.0 : palette == 1 ? 2.0 : 1.0);

        if (!solidCore) {
            float widthPulse = (float) (1 + 0.08 * Math.sin(time * 0.15));
            List<Strip> haze = new ArrayList<>();
            haze.add(new Strip(coreRibbon, 0.75f * widthPulse, colors[0][0], colors[0][1], colors[0][2], 0.28f * opacity, 0f, 0f, 0.6f));
            // Helices sample twice as densely as the core (6 per block, 20..192) since they twist
            // around it.
            int seg = Mth.clamp((int) (len * 6), 20, 192);
            for (int s = 0; s < 2; s++) {
                Vec3[] h = helix(c, u, v, len, time, s, seg, 0.17);
                haze.add(new Strip(h, 0.06f, colors[1][0], colors[1][1], colors[1][2], 0.85f * opacity, 0f, 0f, 0.3f));
            }
            emit(BeamRibbons.softBuffer(buf, BeamRibbons.GLOW), pose, cam, haze);
            // vOffset scrolls with time so the pulse texture slides along the beam; 0.55 V units
            // per block sets its repeat length.
            emit(BeamRibbons.softBuffer(buf, BeamRibbons.PULSE), pose, cam,
                    List.of(new Strip(coreRibbon, 0.36f, colors[2][0], colors[2][1], colors[2][2], 0.55f * opacity, 0.55f, (float) (time * 0.06), 0.4f)));
        }

        // Bright core last so it draws over the haze.
        emit(BeamRibbons.buffer(buf, BeamRibbons.GLOW), pose, cam, List.of(solidCore
                ? new Strip(coreRibbon, 0.09f, colors[3][0], colors[3][1], colors[3][2], 0.9f * Math.max(0.6f, opacity), 0f, 0f, 0.15f)
                : new Strip(coreRibbon, 0.13f, colors[3][0], colors[3][1], colors[3][2], 0.95f * Math.max(0.6f, opacity), 0f, 0f, 0.15f)));
    }

    /**
     * Simplified beam with no wobble, fade or soft buffers; everything goes in one pass in list
     * order, haze first and the white core last.
     */
    public static void ponderBeam(MultiBufferSource buf, PoseStack.Pose pose, Vec3 eye, @Nullable Vec3 control, Vec3 target, Vec3 cam, double time, int palette) {
        Curve c = new Curve(eye, control, target);
        Vec3 chord = target.subtract(eye);
        double len = chord.length();
        if (len < 0.05) return;
        Vec3 dir = chord.scale(1 / len);
        Vec3 u = dir.cross(Math.abs(dir.y) < 0.95 ? new Vec3(0, 1, 0) : new Vec3(1, 0, 0)).normalize();
        Vec3 v = dir.cross(u).normalize();
        int[][] colors = PALETTE[Mth.clamp(palette, 0, 2)];
        float opacity = palette == 2 ? (float) (0.45 + 0.55 * (0.5 + 0.5 * Math.sin(time * 1.1))) : 1f;

        int n = Mth.clamp((int) (len * 3), 6, 48);
        Vec3[] pts = new Vec3[n + 1];
        for (int i = 0; i <= n; i++) pts[i] = c.at((double) i / n);

        List<Strip> ribbons = new ArrayList<>();
        float widthPulse = (float) (1 + 0.1 * Math.sin(time * 0.2));
        ribbons.add(new Strip(pts, 0.6f * widthPulse, colors[0][0], colors[0][1], colors[0][2], 0.3f * opacity, 0f, 0f, 0f));
        ribbons.add(new Strip(pts, 0.26f, colors[2][0], colors[2][1], colors[2][2], 0.55f * opacity, 0f, 0f, 0f));
        int seg = Mth.clamp((int) (len * 6), 16, 96);
        for (int s = 0; s < 2; s++) {
            Vec3[] h = helix(c, u, v, len, time, s, seg, 0.16);
            ribbons.add(new Strip(h, 0.05f, colors[1][0], colors[1][1], colors[1][2], 0.9f * opacity, 0f, 0f, 0f));
        }
        // The core alpha ignores opacity, so the crimson pulse never dims it.
        ribbons.add(new Strip(pts, 0.1f, colors[3][0], colors[3][1], colors[3][2], 1f, 0f, 0f, 0f));
        emit(BeamRibbons.buffer(buf, BeamRibbons.GLOW), pose, cam, ribbons);
    }

    /** Ponder aim line: scrolling green dashes from {@code from} to {@code to}. */
    public static void ponderAimLine(MultiBufferSource buf, PoseStack.Pose pose, Vec3 from, Vec3 to, Vec3 cam, double time) {
        double len = to.distanceTo(from);
        if (len < 0.1) return;
        Vec3 dir = to.subtract(from).scale(1 / len);
        List<Strip> segs = new ArrayList<>();
        double period = 1.0, fillFrac = 0.55; // blocks; lit length of each period
        // Scroll advances 0.05 blocks per time unit and wraps each period, so dashes drift from
        // from toward to.
        double scroll = (time * 0.05) % period;
        // Starting one period early makes the dash entering at the start appear partly drawn
        // instead of popping in.
        for (double s = scroll - period; s < len; s += period) {
            double a = Math.max(0, s), b = Math.min(len, s + fillFrac);
            // Slivers under 0.02 blocks at either end are dropped.
            if (b - a < 0.02) continue;
            Vec3[] pts = {from.add(dir.scale(a)), from.add(dir.scale(b))};
            segs.add(new Strip(pts, 0.22f, 90, 255, 170, 0.30f, 0f, 0f, 0f)); // soft halo
            segs.add(new Strip(pts, 0.06f, 200, 255, 225, 1.0f, 0f, 0f, 0f)); // bright core
        }
        emit(BeamRibbons.buffer(buf, BeamRibbons.GLOW), pose, cam, segs);
    }

    /**
     * Scrolling dashed line from {@code from} to {@code to} with soft halos and a pulsing diamond
     * marker at the target that faces the camera. Widths grow with camera distance and are scaled by
     * AIM_LINE_SCALE.
     */
    public static void aimLine(MultiBufferSource buf, PoseStack.Pose pose, Vec3 from, Vec3 to, Vec3 cam, double time, boolean grabbable) {
        double len = to.distanceTo(from);
        if (len < 0.1) return;
        // Config value scales every width below, dashes and marker alike.
        float widthScale = (float) ((double) ClientConfig.AIM_LINE_SCALE.get());
        int cr = grabbable ? 90 : 120, cg = grabbable ? 255 : 200, cb = grabbable ? 170 : 255; // grabbable: green, otherwise: blue
        Vec3 dir = to.subtract(from).scale(1 / len);
        List<Strip> segs = new ArrayList<>();
        List<Strip> halos = new ArrayList<>();
        double period = 1.0, fillFrac = 0.55;
        double scroll = (time * 0.05) % period;
        for (double s = scroll - period; s < len; s += period) {
            double a = Math.max(0, s), b = Math.min(len, s + fillFrac);
            if (b - a < 0.02) continue;
            Vec3 pa = from.add(dir.scale(a)), pb = from.add(dir.scale(b));
            // width() grows linearly with distance, so the dash covers about the same screen size
            // near and far.
            float w = width(pa.add(pb).scale(0.5), cam) * widthScale; // roughly screen-constant width per dash
            Vec3[] pts = {pa, pb};
            segs.add(new Strip(pts, w, cr, cg, cb, 1.0f, 0f, 0f, 0f));
            halos.add(new Strip(pts, w * 4.5f, cr, cg, cb, grabbable ? 0.40f : 0.28f, 0f, 0f, 0f));
        }
        // target marker: a diamond around the target in the plane facing the camera
        Vec3 d = cam.subtract(to);
        // Skipped when the camera sits on the target, where no facing plane can be derived.
        if (d.lengthSqr() > 1e-6) {
            Vec3 bd = d.normalize();
            Vec3 p1 = bd.cross(Math.abs(bd.y) < 0.95 ? new Vec3(0, 1, 0) : new Vec3(1, 0, 0)).normalize();
            Vec3 p2 = bd.cross(p1).normalize();
            // The 0.05-block nudge keeps the diamond from sinking into the targeted surface.
            Vec3 base = to.add(bd.scale(0.05));             // nudged slightly toward the camera
            float wTip = width(to, cam) * widthScale;
            // Arm length is 9 or 6 times the line width and breathes by up to 15%.
            double arm = (grabbable ? 9 : 6) * wTip * (1 + 0.15 * Math.sin(time * 0.3));
            Vec3[] bc = {base.add(p1.scale(arm)), base.add(p2.scale(arm)), base.subtract(p1.scale(arm)), base.subtract(p2.scale(arm))};
            for (int i = 0; i < 4; i++) {
                // Index wrap (i+1)%4 closes the diamond back to its first corner.
                Vec3[] ed = {bc[i], bc[(i + 1) % 4]};
                segs.add(new Strip(ed, wTip, cr, cg, cb, 1f, 0f, 0f, 0f));
                halos.add(new Strip(ed, wTip * 4.5f, cr, cg, cb, 0.30f, 0f, 0f, 0f));
            }
        }
        // Segments go through the solid buffer, halos through the soft buffer.
        emit(BeamRibbons.solidBuffer(buf), pose, cam, segs);
        emit(BeamRibbons.softBuffer(buf, BeamRibbons.GLOW), pose, cam, halos);
    }

    // -- outline box ------------------------------------------------------------------------------------

    private static final int[][] BOX_EDGES = {
            {0,1},{2,3},{4,5},{6,7},
            {0,2},{1,3},{4,6},{5,7},
            {0,4},{1,5},{2,6},{3,7}
    };

    /** Wireframe outline of eight corners: 12 opaque edges plus soft halos of the given alpha. */
    public static void outlineBox(MultiBufferSource buf, PoseStack.Pose pose, Vec3[] corners, Vec3 cam, int rgb, float haloAlpha) {
        // Unpacks 0xRRGGBB; any bits above 24 are ignored.
        int r = (rgb >> 16) & 0xFF, g = (rgb >> 8) & 0xFF, b = rgb & 0xFF;
        List<Strip> solid = new ArrayList<>(), halo = new ArrayList<>();
        for (int[] e : BOX_EDGES) {
            // Corner indices differing by 1, 2 or 4 along each edge pair suggest bit-coded
            // corners; corners must hold at least eight entries.
            Vec3[] line = {corners[e[0]], corners[e[1]]};
            // edge width from the camera distance to the edge midpoint
            float edgeWidth = width(line[0].add(line[1]).scale(0.5), cam) * 0.80f;
            solid.add(new Strip(line, edgeWidth, r, g, b, 1f, 0f, 0f, 0f));
            halo.add(new Strip(line, edgeWidth * 4.0f, r, g, b, haloAlpha, 0f, 0f, 0f));
        }
        emit(BeamRibbons.solidBuffer(buf), pose, cam, solid);
        emit(BeamRibbons.softBuffer(buf, BeamRibbons.GLOW), pose, cam, halo);
    }

    // Width grows with camera distance, with a floor of 0.025.
    private static float width(Vec3 p, Vec3 cam) {
        // Slope 0.0026 per block: the 0.025 floor holds up to about 9.6 blocks, and at 100 blocks
        // the width is 0.26.
        return (float) Math.max(0.025, p.distanceTo(cam) * 0.0026);
    }
}
