package net.evrilio.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.simibubi.create.AllPartialModels;
import com.simibubi.create.content.kinetics.base.KineticBlockEntityRenderer;
import com.simibubi.create.foundation.blockEntity.renderer.SafeBlockEntityRenderer;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;
import dev.ryanhcode.sable.Sable;

import net.createmod.catnip.animation.AnimationTickHolder;
import net.createmod.catnip.render.CachedBuffers;
import net.createmod.catnip.render.SuperByteBuffer;
import net.evrilio.beam.BeamMath;
import net.evrilio.beam.TractorBeamBlockEntity;
import net.evrilio.config.ServerConfig;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3d;
import org.joml.Vector4f;

/**
 * Renders the tractor beam block: the kinetic half shaft, the casing housing whose doors open and
 * walls shift with extension, the rising drive shaft, and the yoke/barrel head that tracks the aim.
 */
public class TractorBeamRenderer extends SafeBlockEntityRenderer<TractorBeamBlockEntity> {

    /** Height of the barrel's pitch pivot, in blocks. */
    private static final float PIVOT_Y = 1.0f;
    /** How far the nozzle slides out at full extension, in blocks. */
    private static final float NOZZLE_TRAVEL = 0.375f;

    // Extension windows of each animation phase.
    public static final float DOORS_START = 0.0f;
    public static final float DOORS_END = 0.2f;
    public static final float WALLS_START = 0.15f;
    public static final float WALLS_END = 0.45f;
    public static final float RISE_START = 0.4f;
    public static final float RISE_END = 0.7f;
    public static final float TILT_START = 0.65f;
    public static final float TILT_END = 0.92f;
    public static final float NOZZLE_START = 0.85f;
    public static final float NOZZLE_END = 1.0f;
    public static final float HINGE_START = 0.62f;
    public static final float HINGE_END = 0.78f;

    public TractorBeamRenderer(BlockEntityRendererProvider.Context context) {
    }

    /**
     * Maps e onto the window [a, b] as 0..1, clamped; e.g. e = 0.5 in [0.4, 0.7] gives 0.333. b
     * must differ from a.
     */
    private static float seg(float e, float a, float b) {
        return Mth.clamp((e - a) / (b - a), 0f, 1f);
    }

    @Override
    protected void renderSafe(TractorBeamBlockEntity be, float pt, PoseStack ps, MultiBufferSource buffers, int light, int overlay) {
        BlockState state = be.getBlockState();
        Direction facing = be.facing();
        Quaternionf orient = BeamMath.mountRotationF(facing);
        VertexConsumer vc = buffers.getBuffer(RenderType.solid());

        // Phase splits - each motion owns its own window of the extension.
        float e = Mth.lerp(pt, be.clientExtensionPrevious, be.clientExtension);
        // The windows overlap (walls start before the doors finish, tilt before the rise ends) so
        // the motions hand off without a pause.
        float doors = smooth(seg(e, DOORS_START, DOORS_END)); // armour doors part
        float rise = smooth(seg(e, RISE_START, RISE_END)); // drive shaft climbs
        float walls = smooth(seg(e, WALLS_START, WALLS_END)); // wall bands shift
        float tilt = smooth(seg(e, TILT_START, TILT_END)); // barrel turns to the aim
        float nozzle = smooth(seg(e, NOZZLE_START, NOZZLE_END)); // nozzle pops out + glows (last)

        // Kinetic half shaft out the back of the housing.
        if (!be.isCreative()) {
            SuperByteBuffer shaft = CachedBuffers
                    .partialFacing(AllPartialModels.SHAFT_HALF, state, facing.getOpposite());
            KineticBlockEntityRenderer.standardKineticRotationTransform(shaft, be, light)
                    .renderInto(ps, vc);
        }

        // Housing for the beam's casing material.
        PartialModel[] housing = ModPartials.housing(be.casing());
        // Wall bands shift with the wall phase.
        float slatSlide = walls / 16f;
        CachedBuffers
                .partial(be.isCreative() ? housing[ModPartials.BASE_SOLID] : housing[ModPartials.BASE], state)
                .center().rotate(orient).uncenter()
                .light(light).renderInto(ps, vc);

        CachedBuffers
                .partial(housing[ModPartials.BAND2], state).center().rotate(orient).uncenter()
                .translate(0, -3.75f * slatSlide, 0).light(light).renderInto(ps, vc);
        CachedBuffers
                .partial(housing[ModPartials.BAND3], state).center().rotate(orient).uncenter()
                .translate(0, -7.5f * slatSlide, 0).light(light).renderInto(ps, vc);

        if (be.isStasis()) {
            // Stasis trim: dim when unpowered, brightening with extension while powered.
            float prime = be.isPowered() ? (0.35f + 0.65f * e) : 0f;
            int g = (int) Mth.lerp(prime, 120f, 255f);
            CachedBuffers
                    .partial(ModPartials.STASIS_TRIM, state).center().rotate(orient).uncenter()
                    .translate(0, -7.5f * slatSlide, 0)
                    .color(g, g, g, 255).light(prime > 0.3f ? 0xF000F0 : light)
                    .disableDiffuse().renderInto(ps, vc);
        }

        // Louvre doors: five slats per side slide back, then swing up one after another.
        float slide = doors * 5f;
        for (int i = 0; i < 5; i++) {
            slat(housing[ModPartials.SLAT_N + i], state, orient, walls, i, slide, true, light, ps, vc);
            slat(housing[ModPartials.SLAT_S + i], state, orient, walls, i, slide, false, light, ps, vc);
        }

        // Drive shaft rises out of the port as the head climbs; not drawn while rise is near zero.
        float yy = (float) ((1f - rise) * BeamMath.STOW_DROP_PX / 16.0);
        float len = (float) ((BeamMath.STOW_DROP_PX * rise + 0.1) / 16.0);
        // Below 1% rise the shaft would be a sliver inside the port, so it is skipped.
        if (rise > 0.01f) {
            float angle = be.isCreative() ? 0 : KineticBlockEntityRenderer.getAngleForBe(be, be.getBlockPos(), facing.getAxis()); // shaft turn
            CachedBuffers
                    .block(KineticBlockEntityRenderer.shaft(Direction.Axis.Y)).center()
                    .rotate(orient)
                    .rotateY(angle)
                    .uncenter()
                    .translate(0, 1f / 32f, 0)
                    .scale(1f, len, 1f).light(light).renderInto(ps, vc);
        }

        // The head is not drawn while the player views through this beam's camera.
        if (BeamCameraClient.isViewing(be)) {
            return;
        }

        // The yoke and barrel share one head swing so they turn as a single rigid assembly; the
        // swing and the barrel pitch both blend in with the tilt phase.
        Vector3d aim = currentAim(be, pt);

        double headAngle = BeamClient.renderYoke(be, pt);
        // The head angle is wrapped to -180..180 degrees before scaling by tilt, so a retracted
        // head swings back the short way.
        float swing = (float) (Mth.wrapDegrees(Math.toDegrees(headAngle)) * Math.PI / 180.0) * tilt;
        // At tilt 0 the barrel pitch is a quarter turn, stowed; it blends to the real elevation as
        // tilt reaches 1.
        float pitch = Mth.lerp(tilt, 0.5f * (float) Math.PI, (float) BeamMath.elevationFor(aim, facing, headAngle));

        // Yoke: sinks with the rise and turns with the head swing.
        CachedBuffers
                .partial(ModPartials.YOKE, state).center().rotate(orient).translate(0, -yy, 0)
                .rotateY(swing).uncenter().light(light).renderInto(ps, vc);

        // Barrel body; stasis beams use their own barrel model.
        boolean stasis = be.isStasis();
        transformBarrel(CachedBuffers.partial(stasis ? ModPartials.STASIS_BARREL : ModPartials.BARREL, state), orient, yy, swing, pitch).light(light).renderInto(ps, vc);

        // Hinge collars ride with the yoke, pins with the barrel; both close inward with the hinge phase.
        float hinge = smooth(seg(e, HINGE_START, HINGE_END));
        // Hinge tabs start 0.8 and 1.75 pixels apart and close to zero as the hinge phase
        // completes.
        float tabFar = (1f - hinge) * 0.8f / 16f;
        float tabNear = (1f - hinge) * 1.75f / 16f;
        CachedBuffers
                .partial(ModPartials.HINGE_COLLAR_W, state).center().rotate(orient).translate(0, -yy, 0).rotateY(swing).uncenter()
                .translate(tabFar, 0, 0).light(light).renderInto(ps, vc);
        CachedBuffers
                .partial(ModPartials.HINGE_COLLAR_E, state).center().rotate(orient).translate(0, -yy, 0).rotateY(swing).uncenter()
                .translate(-tabFar, 0, 0).light(light).renderInto(ps, vc);
        transformBarrel(CachedBuffers.partial(ModPartials.HINGE_PIN_W, state), orient, yy, swing, pitch).translate(tabNear, 0, 0).light(light).renderInto(ps, vc);
        transformBarrel(CachedBuffers.partial(ModPartials.HINGE_PIN_E, state), orient, yy, swing, pitch).translate(-tabNear, 0, 0).light(light).renderInto(ps, vc);

        transformBarrel(CachedBuffers.partial(stasis ? ModPartials.STASIS_NOZZLE : ModPartials.NOZZLE, state), orient, yy, swing, pitch).translate(0, 0, nozzle * NOZZLE_TRAVEL).light(light).renderInto(ps, vc);

        if (stasis) {
            // Stasis core: glows with the arming charge and a slight flicker; dark when unpowered.
            float charge = stasisCharge(be, pt);
            float coupling = nozzle * (0.15f + 0.85f * charge);
            // Flicker swings between 0.7 and 1.0, so the core never fully dims while powered.
            float flicker = 0.85f + 0.15f * Mth.sin((float) (AnimationTickHolder.getRenderTime() * 0.25));
            // Unpowered cores get zero coupling and draw at the dark end of the colour range.
            coupling *= flicker * (be.isPowered() ? 1 : 0);
            int cr = (int) Mth.lerp(coupling, 40f, 205f);
            int cg = (int) Mth.lerp(coupling, 24f, 150f);
            int cb = (int) Mth.lerp(coupling, 60f, 255f);
            transformBarrel(CachedBuffers.partial(ModPartials.STASIS_CORE, state), orient, yy, swing, pitch).translate(0, 0, nozzle * NOZZLE_TRAVEL).color(cr, cg, cb, 255).light(coupling > 0.25f ? 0xF000F0 : light).disableDiffuse().renderInto(ps, vc);
        } else {
            // Lens glow follows the beam's glow and brightens as the nozzle extends.
            float glow = 0.25f + 0.75f * nozzle;
            // The nozzle term is scaled by the beam's own interpolated glow, so a zero glow leaves
            // the lens at its dark base colour.
            glow *= Mth.lerp(pt, be.clientGlowPrevious, be.clientGlow);
            int gr = (int) Mth.lerp(glow, 30f, 150f);
            int gg = (int) Mth.lerp(glow, 60f, 245f);
            int gb = (int) Mth.lerp(glow, 80f, 255f);
            transformBarrel(CachedBuffers.partial(ModPartials.LENS, state), orient, yy, swing, pitch).translate(0, 0, nozzle * NOZZLE_TRAVEL).color(gr, gg, gb, 255).light(glow > 0.3f ? 0xF000F0 : light).disableDiffuse().renderInto(ps, vc);
        }

        // Camera attachment, drawn only when installed.
        if (be.isCameraInstalled()) {
            transformBarrel(CachedBuffers.partial(ModPartials.CAMERA, state), orient, yy, swing, pitch).light(light).renderInto(ps, vc);
            boolean rolling = be.isCameraOn();
            transformBarrel(CachedBuffers.partial(ModPartials.CAMERA_LENS, state), orient, yy, swing, pitch).color(
                    rolling ? 255 : 150, rolling ? 235 : 150, rolling ? 235 : 160, 255).light(rolling ? 0xF000F0 : light).disableDiffuse().renderInto(ps, vc);
            // The LED blinks while the camera is on.
            boolean beat = rolling && (AnimationTickHolder.getTicks() / 10) % 2 == 0;
            transformBarrel(CachedBuffers.partial(ModPartials.CAMERA_LED, state), orient, yy, swing, pitch).color(
                    beat ? 255 : (rolling ? 110 : 60), rolling ? 30 : 50, rolling ? 30 : 50, 255).light(rolling ? 0xF000F0 : light).disableDiffuse().renderInto(ps, vc);
        }

        // Ponder scenes draw their beam here once the head is fully extended.
        if (be.ponderTarget != null && (be.ponderHolding || be.ponderAimLine) && e >= 0.999f && BeamClient.isVirtual(be)) {
            // The ponder ribbon is best-effort; any failure is swallowed so the block render still
            // completes.
            try {
                renderPonderBeam(be, aim, pt, ps, buffers);
            } catch (Throwable ignored) { /* the ponder beam is best-effort and must not break the block render */ }
        }
    }

    /** Draws the ponder beam (while holding) or aim line from the muzzle to the ponder target. */
    private static void renderPonderBeam(TractorBeamBlockEntity be, Vector3d aim, float pt, PoseStack ps, MultiBufferSource buffers) {
        BlockPos pos = be.getBlockPos();
        Vector3d tip = BeamMath.tip(pos, be.facing(), aim);
        // Muzzle and target are made block-local because the pose stack is already at the block
        // origin.
        Vec3 muzzle = new Vec3(tip.x - pos.getX(), tip.y - pos.getY(), tip.z - pos.getZ());
        Vec3 tgt = be.ponderTarget.subtract(pos.getX(), pos.getY(), pos.getZ());
        Vec3 aimDir = new Vec3(aim.x, aim.y, aim.z);

        // Camera position in block-local space, from the inverted pose.
        Vector4f eye = new Matrix4f(ps.last().pose()).invert().transform(new Vector4f(0, 0, 100000, 1));
        Vec3 cam = new Vec3(eye.x / eye.w, eye.y / eye.w, eye.z / eye.w);
        double time = AnimationTickHolder.getRenderTime();
        if (be.ponderHolding) {
            Vec3 control = BeamRibbonRenderer.bend(muzzle, aimDir, tgt);
            BeamRibbonRenderer.ponderBeam(buffers, ps.last(), muzzle, control, tgt, cam, time, be.ponderTether);
        } else {
            BeamRibbonRenderer.ponderAimLine(buffers, ps.last(), muzzle, tgt, cam, time);
        }
    }

    /** Draws one louvre slat; north and south slats open in opposite directions. */
    private static void slat(PartialModel model, BlockState st, Quaternionf orient, float walls, int i, float slide, boolean north, int light, PoseStack ps, VertexConsumer vc) {
        // s >= 0 means the slat is still sliding; once the slide passes its index it hinges up,
        // reaching 90 degrees one unit later.
        float s = i - slide;
        float toward = north ? 1 : -1;
        // North and south slats hinge at 3 and 13 pixels along z, the two edges of the door
        // opening.
        float hingeZ = (north ? 3 : 13) / 16f;
        SuperByteBuffer sb = CachedBuffers
                .partial(model, st).center().rotate(orient).uncenter()
                .translate(0, -7.5f * (walls / 16f), 0); // slats move with the wall bands
        if (s >= 0f) {
            sb.translate(0, 0, -toward * slide / 16f); // still sliding back
        } else {                                        // past its hinge: swing it up
            float a = (float) Math.toRadians(90f * Math.min(1f, -s));
            // After a full swing, extra slide keeps lowering the slat so later slats stack beneath
            // earlier ones.
            sb.translate(0, -(Math.max(0f, -s - 1f) / 16f), 0)
                    .translate(0, 31 / 32f, hingeZ).rotateX(toward * a)
                    .translate(0, -31 / 32f, -hingeZ)
                    .translate(0, 0, -toward * i / 16f);
        }
        sb.light(light).renderInto(ps, vc);
    }

    /** 0..1 arming charge of a Stasis barrel since its last shot. */
    public static float stasisCharge(TractorBeamBlockEntity be, float pt) {
        // With no level there is no game time, so the charge reads as full.
        if (be.getLevel() == null) return 1f;
        // Cooldown is at least one tick to keep the division finite; e.g. cd 20, ten ticks after a
        // shot gives 0.5.
        int cd = Math.max(1, ServerConfig.safe(ServerConfig.STASIS_COOLDOWN, 20));
        return Mth.clamp((be.getLevel().getGameTime() - be.clientLastFire + pt) / cd, 0f, 1f);
    }

    /** Interpolated aim for this frame, falling back to the facing normal when it is degenerate. */
    private static Vector3d currentAim(TractorBeamBlockEntity be, float pt) {
        Vector3d aim = new Vector3d(be.clientAimPrevious).lerp(be.clientAim, pt);
        // A near-zero aim would normalise to NaN, so it falls back to the facing normal.
        if (aim.lengthSquared() < 1e-6) aim.set(BeamMath.normal(be.facing()));
        return aim.normalize();
    }

    /**
     * Smoothstep: eases in and out, e.g. 0.5 maps to 0.5 and 0.25 to 0.156.
     */
    private static float smooth(float t) {
        float c = Mth.clamp(t, 0f, 1f);
        return c * c * (3f - 2f * c);
    }

    /** Yoke transform (rise + head swing) followed by the barrel pitch about the pivot. */
    private static SuperByteBuffer transformBarrel(SuperByteBuffer sb, Quaternionf orient, float yy, float swing, float pitch) {
        // The barrel first follows the yoke's rise and swing, then pitches about the pivot one
        // block up at the block centre; swapping the order would pitch about the wrong point.
        return sb.center().rotate(orient).translate(0, -yy, 0).rotateY(swing).uncenter()
                .translate(0.5f, PIVOT_Y, 0.5f).rotateX(-pitch).translate(-0.5f, -PIVOT_Y, -0.5f);
    }

    @Override
    public AABB getRenderBoundingBox(TractorBeamBlockEntity be) {
        // Beams held by a Sable sub-level are rendered away from their block position, so they
        // skip culling.
        if (be.getLevel() != null && Sable.HELPER.getContainingClient(be) != null)
            return AABB.INFINITE;
        // 1.5 blocks of margin covers the raised head and barrel outside the block.
        return new AABB(be.getBlockPos()).inflate(1.5);
    }
}
