package net.evrilio.client;

import com.simibubi.create.content.equipment.goggles.GogglesItem;
import com.simibubi.create.infrastructure.config.AllConfigs;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.sublevel.ClientSubLevel;

import java.util.HashSet;
import java.util.Set;

import net.createmod.catnip.animation.AnimationTickHolder;
import net.evrilio.beam.BeamMath;
import net.evrilio.beam.TractorBeamBlockEntity;
import net.evrilio.client.stasis.StasisClient;
import net.evrilio.config.ClientConfig;
import net.evrilio.controller.LinkedMouseBlockEntity;
import net.evrilio.util.SableDistance;
import net.minecraft.ChatFormatting;
import net.minecraft.client.CameraType;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Marker;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderArmEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3d;

/**
 * The beam's integrated targeting camera: while the active controller is linked
 * to a barrel with its camera on, the view swaps to that barrel's optical port.
 * The camera rides a client-side {@link Marker}, which is aimed each client tick
 * from the barrel's own animated aim, so it swivels with the rig.
 *
 * <p>Needs goggles.
 */
public final class BeamCameraClient {
    /** The entity the camera is attached to — a Marker placed at the barrel's optics. */
    @Nullable
    private static Marker eye;
    /** The barrel being viewed, or null. */
    @Nullable
    private static TractorBeamBlockEntity viewing;
    /**
     * This holds the camera type in use before viewing began. It is restored on exit and null
     * while not viewing.
     */
    @Nullable
    private static CameraType previousCameraType;
    /** The eye marker's previous yaw — the yaw seam and the Marker's smoothing. */
    private static float lastYaw;
    /** The no-goggles nag — so it doesn't fire every tick. */
    private static boolean warnedNoGoggles;

    private BeamCameraClient() {}

    /** Whether the barrel's optical port should be the view right now. */
    public static boolean isViewing() {
        return viewing != null;
    }

    /** Whether this barrel is the one currently being viewed. */
    public static boolean isViewing(TractorBeamBlockEntity beamBlock) {
        return viewing == beamBlock;
    }

    // ---- HUD + hand suppression ----------------------------------------------------

    /** No hands in the camera view. */
    public static void onRenderHand(RenderHandEvent event) {
        if (viewing != null) event.setCanceled(true);
    }

    /** The arm layer too. */
    public static void onRenderArm(RenderArmEvent event) {
        if (viewing != null) event.setCanceled(true);
    }

    /**
     * The vanilla crosshair goes while viewing; the HUD draws its own reticle.
     */
    public static void onRenderGuiLayer(RenderGuiLayerEvent.Pre event) {
        // Only the crosshair layer is cancelled; the rest of the vanilla HUD still draws.
        if (viewing != null && event.getName().equals(VanillaGuiLayers.CROSSHAIR))
            event.setCanceled(true);
    }

    // ---- enter / track / exit -------------------------------------------------------

    /**
     * Seeks the viewed barrel and keeps the eye marker on it, once per client
     * tick (the view then smooths between those snapshots). Leaves the camera
     * view when there is no level, no player or no target.
     */
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null || mc.player == null) {
            exit();
            return;
        }
        TractorBeamBlockEntity target = findTarget(mc);
        if (target == null) {
            exit();
            return;
        }
        // A new eye is needed when the target changes or the level has been swapped. The old
        // Marker belongs to the old level and cannot stay the camera entity.
        if (viewing != target || eye == null || eye.level() != mc.level) enter(mc, target);
        // This is re-asserted every tick because the player can toggle the camera type or the
        // camera entity while viewing. Each tick forces them back.
        if (mc.options.getCameraType() != CameraType.FIRST_PERSON)
            mc.options.setCameraType(CameraType.FIRST_PERSON);
        if (mc.getCameraEntity() != eye) mc.setCameraEntity(eye);
        mc.gameRenderer.setRenderHand(false);
        update(target, false);
    }

    /** Whether this player wears goggles — assumed so if Create's check fails. */
    private static boolean wearsGoggles(Player player) {
        try {
            return GogglesItem.isWearingGoggles(player);
        } catch (Throwable t) {
            return true;
        }
    }

    /** Link range from Create's own server config, so this tracks whatever the pack set it to. */
    private static int linkRange() {
        try {
            return AllConfigs.server().logistics.linkRange.get();
        } catch (Throwable t) {
            return 256;
        }
    }

    /**
     * The camera to view right now, or null. Needs the active controller, a
     * linked barrel with its camera on, and goggles.
     */
    @Nullable
    private static TractorBeamBlockEntity findTarget(Minecraft mc) {
        LinkedMouseBlockEntity linked = LinkedMouseClient.activeController();
        if (linked == null) {
            warnedNoGoggles = false;
            return null;
        }
        TractorBeamBlockEntity camera = controllerTarget(mc, linked);
        // Without goggles the target is withheld, but the nag is shown once per lapse. The flag
        // resets once no camera is wanted, so a later attempt nags again.
        if (camera != null && !wearsGoggles(mc.player)) {
            if (!warnedNoGoggles) {
                warnedNoGoggles = true;
                mc.player.displayClientMessage(Component
                    .translatable("create_tractor_beams.camera.needs_goggles")
                    .withStyle(ChatFormatting.GOLD), true);
            }
            return null;
        }
        // A controller with no camera available also re-arms the nag.
        if (camera == null) warnedNoGoggles = false;
        return camera;
    }

    /**
     * The nearest of the controller's linked barrels with a camera installed;
     * with {@code requireOn}, only those that have turned their camera on.
     */
    @Nullable
    public static TractorBeamBlockEntity linkedCamera(Minecraft mc, LinkedMouseBlockEntity linked, boolean requireOn) {
        return search(mc, linked, requireOn);
    }

    /**
     * The nearest of the controller's linked barrels whose camera is on.
     */
    @Nullable
    private static TractorBeamBlockEntity controllerTarget(Minecraft mc, LinkedMouseBlockEntity linked) {
        return search(mc, linked, true);
    }

    /**
     * The nearest loaded, powered barrel with a camera installed that shares a
     * bound key with the controller and lies within link range, or null. With
     * {@code requireOn}, the barrel's camera must also be turned on.
     */
    @Nullable
    private static TractorBeamBlockEntity search(Minecraft mc, LinkedMouseBlockEntity linked, boolean requireOn) {
        // The controller's bound keys are pooled up front. A barrel qualifies if any one of its
        // bound keys matches any one of these.
        Set<Object> bound = new HashSet<>();
        for (int i = 0; i < linked.bindings.rows(); i++)
            if (linked.bindings.isBound(i)) bound.add(linked.bindings.key(i));
        // A controller with nothing bound can match nothing, so the barrel scan is skipped.
        if (bound.isEmpty()) return null;
        int range = linkRange();
        TractorBeamBlockEntity best = null;
        // The squared link range is the starting bound, so anything at or beyond range never wins.
        // The cast to double keeps range*range from overflowing int.
        double bestSq = (double) range * range;
        for (TractorBeamBlockEntity bb : BeamClient.loaded()) {
            if (bb.isRemoved() || bb.getLevel() != mc.level || (requireOn && !bb.isCameraOn())
                    || !bb.isCameraInstalled() || !bb.isPowered()) continue;
            boolean linkedToThis = false;
            for (int i = 0; i < bb.bindings.rows() && !linkedToThis; i++)
                linkedToThis = bb.bindings.isBound(i) && bound.contains(bb.bindings.key(i));
            if (!linkedToThis) continue;
            // Distance runs from the controller's block centre to the barrel, measured through
            // SableDistance so sub-levels count.
            double d = SableDistance.distanceSq(mc.level, Vec3.atCenterOf(linked.getBlockPos()), bb.getBlockPos());
            if (d < bestSq) { bestSq = d; best = bb; }
        }
        return best;
    }

    private static void enter(Minecraft mc, TractorBeamBlockEntity target) {
        // The view type and the spyglass sound are captured only on the first entry. Switching
        // from one barrel to another keeps the type saved before any viewing began.
        boolean first = viewing == null;
        // This Marker is created client-side only and is never added to the level. It exists just
        // to carry the camera pose.
        if (eye == null || eye.level() != mc.level) eye = new Marker(EntityType.MARKER, mc.level);
        if (first) {
            previousCameraType = mc.options.getCameraType();
            mc.level.playLocalSound(target.getBlockPos(), SoundEvents.SPYGLASS_USE, SoundSource.BLOCKS,
                0.6f, 1.4f, false);
        }
        viewing = target;
        // The snap comes before the camera is set, so the first frame already shows the optical
        // port.
        update(target, true);
        mc.options.setCameraType(CameraType.FIRST_PERSON);
        mc.setCameraEntity(eye);
        mc.levelRenderer.needsUpdate();
    }

    /**
     * Moves the eye to the barrel's optical port, looking out the barrel.
     * {@code snap} is a teleport (taking the view), not a following step.
     */
    private static void update(TractorBeamBlockEntity beam, boolean snap) {
        if (eye == null) return;
        Vector3d dir = new Vector3d(beam.clientAim).normalize();
        double yoke = beam.clientYoke;
        double elevation = BeamMath.elevationFor(dir, beam.facing(), yoke);
        Vector3d eyePos = BeamMath.barrelPoint(beam.getBlockPos(), beam.facing(), yoke, elevation,
            BeamMath.CAMERA_POINT_PX[0], BeamMath.CAMERA_POINT_PX[1], BeamMath.CAMERA_POINT_PX[2]);
        Vector3d look = new Vector3d(dir);
        ClientSubLevel onHull = Sable.HELPER.getContainingClient(beam);
        // For a barrel riding a sub-level, the position and look direction are moved into the
        // sub-level's render pose before the angles are taken.
        if (onHull != null) {
            onHull.renderPose().transformPosition(eyePos, eyePos);
            onHull.renderPose().orientation().transform(look);
        }
        // With look (0,0,1) the yaw is 0. With (-1,0,0) it is atan2(1,0), which is 90°.
        float yaw = (float) Math.toDegrees(Math.atan2(-look.x, look.z));
        // The clamp keeps asin inside its domain when rounding pushes look.y slightly past ±1.
        float pitch = (float) -Math.toDegrees(Math.asin(Mth.clamp(look.y, -1, 1)));
        // Without this, a turn across the ±180° line would make the smoothed yaw spin almost a
        // full circle. It unwraps the new yaw to lie within 180° of the last, so lastYaw may grow
        // past ±180. Example: last 179, new -179 gives 179 + 2 = 181.
        if (!snap) yaw = lastYaw + Mth.wrapDegrees(yaw - lastYaw); // keep the Marker smoothing off the yaw seam
        lastYaw = yaw;
        // A snap writes the same pose into both the previous and the current fields, so the first
        // rendered frame does not glide in from wherever the eye last was.
        if (snap) {
            // No glide to take the seam with: reset the Marker's smoothing wholesale.
            eye.setPos(eyePos.x, eyePos.y, eyePos.z);
            eye.xo = eye.xOld = eyePos.x;
            eye.yo = eye.yOld = eyePos.y;
            eye.zo = eye.zOld = eyePos.z;
            eye.setYRot(yaw);
            eye.setXRot(pitch);
            eye.yRotO = yaw;
            eye.xRotO = pitch;
        } else {
            // The follow step copies the current pose into the previous fields before moving, so
            // the renderer blends over exactly one tick of motion.
            eye.xo = eye.xOld = eye.getX();
            eye.yo = eye.yOld = eye.getY();
            eye.zo = eye.zOld = eye.getZ();
            eye.yRotO = eye.getYRot();
            eye.xRotO = eye.getXRot();
            eye.setPos(eyePos.x, eyePos.y, eyePos.z);
            eye.setYRot(yaw);
            eye.setXRot(pitch);
        }
    }

    private static void exit() {
        // This returns early when not viewing, so the per-tick calls from onClientTick do nothing
        // until a camera was actually taken.
        if (viewing == null) return;
        Minecraft mc = Minecraft.getInstance();
        viewing = null;
        mc.gameRenderer.setRenderHand(true);
        if (mc.player != null) mc.setCameraEntity(mc.player);
        mc.levelRenderer.needsUpdate();
        // If previousCameraType is null here, the camera type is left as it is.
        if (previousCameraType != null) mc.options.setCameraType(previousCameraType);
        previousCameraType = null;
    }

    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        // The view is given back as on exit; the eye is dropped, as its level is gone after logout.
        exit();
        eye = null;
        previousCameraType = null;
    }

    // ---- the HUD ----------------------------------------------------------------------
    //
    // Dark bands top and bottom, faint scanlines, corner brackets, an optional
    // crosshair, a blinking REC mark and the read-outs, all in the beam's accent.

    /** Draws the camera head-up display over the viewed barrel's optics. */
    public static void renderHud(GuiGraphics graphics, DeltaTracker delta) {
        TractorBeamBlockEntity beam = viewing;
        Minecraft mc = Minecraft.getInstance();
        // The HUD draws nothing when not viewing or when the GUI is hidden with F1.
        if (beam == null || mc.options.hideGui) return;
        Font font = mc.font;
        int w = graphics.guiWidth();
        int h = graphics.guiHeight();
        boolean stasis = beam.isStasis();
        int accent = stasis ? 0xCCC08CFF : 0xCC9FE8FF;
        int dim = 0x40C08CFF;

        int inset = 14;          // the frame's inset from the screen edge
        int arm = 22;            // the corner brackets' arm length

        // The bands and the scanline field — faint, drifting downward.
        graphics.fill(0, 0, w, 6, 0x60000000);
        graphics.fill(0, h - 6, w, h, 0x60000000);
        // The scan offset cycles 0..3, so the lines step down one pixel every few ticks and repeat
        // with period 4.
        int scan = (int) (AnimationTickHolder.getRenderTime() * 0.6) % 4;
        for (int y = scan; y < h; y += 4)
            graphics.fill(0, y, w, y + 1, stasis ? 0x0CC08CFF : 0x0C9FE8FF);

        // Corner brackets.
        graphics.fill(inset, inset, inset + arm, inset + 2, accent);
        graphics.fill(inset, inset, inset + 2, inset + arm, accent);
        graphics.fill(w - inset - arm, inset, w - inset, inset + 2, accent);
        graphics.fill(w - inset - 2, inset, w - inset, inset + arm, accent);
        graphics.fill(inset, h - inset - 2, inset + arm, h - inset, accent);
        graphics.fill(inset, h - inset - arm, inset + 2, h - inset, accent);
        graphics.fill(w - inset - arm, h - inset - 2, w - inset, h - inset, accent);
        graphics.fill(w - inset - 2, h - inset - arm, w - inset, h - inset, accent);

        // The reticle — a quiet four-tick mark, shown when ClientConfig.CAMERA_CROSSHAIR is set.
        int cx = w / 2;
        int cy = h / 2;
        boolean showCrosshair = false;
        try {
            showCrosshair = ClientConfig.CAMERA_CROSSHAIR.get();
        } catch (Throwable ignored) {
            // Config can't be read — keep the reticle off.
        }
        if (showCrosshair) {
            int gap = 2;
            int len = 3;
            graphics.fill(cx, cy, cx + 1, cy + 1, accent);
            graphics.fill(cx - gap - len, cy, cx - gap, cy + 1, accent);
            graphics.fill(cx + gap + 1, cy, cx + gap + 1 + len, cy + 1, accent);
            graphics.fill(cx, cy - gap - len, cx + 1, cy - gap, accent);
            graphics.fill(cx, cy + gap + 1, cx + 1, cy + gap + 1 + len, accent);
        }

        // A blinking REC mark and the title.
        boolean blink = AnimationTickHolder.getTicks() / 10 % 2 == 0;
        graphics.fill(inset + 6, inset + 8, inset + 11, inset + 13, blink ? 0xFFFF3030 : 0x60FF3030);
        graphics.drawString(font, Component.translatable(stasis
            ? "create_tractor_beams.camera.stasis_title"
            : "create_tractor_beams.camera.title"), inset + 15, inset + 7, accent, false);

        // The bottom read-out: charge status and meter in stasis mode, else the hold
        // status; the reach on the right either way.
        if (stasis) {
            float charge = TractorBeamRenderer.stasisCharge(
                beam, delta.getGameTimeDeltaPartialTick(false));
            String cs = Component.translatable(charge >= 1f
                ? "create_tractor_beams.camera.charged"
                : "create_tractor_beams.camera.charging").getString();
            int barW = 60;
            int barX = inset + 6;
            int barY = h - inset - 4;
            graphics.fill(barX, barY, barX + barW, barY + 1, dim);
            // The fill width is barW*charge cut down to an int. With charge 0.5 it is 30 of 60 px.
            // The code does not clamp charge.
            graphics.fill(barX, barY, barX + (int) (barW * charge), barY + 1, accent);
            // The remaining stasis of the aimed sub-level, if any.
            BeamClient.AimHit aHit = BeamClient.aimHitOf(beam);
            if (aHit != null && aHit.subject() instanceof ClientSubLevel csl) {
                String val = StasisClient.label(StasisClient.remaining(csl));
                // A null label means no stasis remains, and a fixed message is shown instead.
                if (val == null) val = Component.translatable("create_tractor_beams.hud.no_stasis").getString();
                graphics.drawString(font, val, (w - font.width(val)) / 2, h / 2 + 14, accent, false);
            }
            graphics.drawString(font, cs, inset + 6, h - inset - 14, accent, false);
        } else {
            String status = beam.isHolding()
                ? Component.translatable("create_tractor_beams.camera.holding",
                    String.format("%.1f", beam.distance())).getString()
                : Component.translatable("create_tractor_beams.camera.ready").getString();
            graphics.drawString(font, status, inset + 6, h - inset - 14, accent, false);
        }
        String range = Component.translatable("create_tractor_beams.camera.reach",
            String.format("%.0f", beam.clientMaxRange())).getString();
        graphics.drawString(font, range, w - inset - 6 - font.width(range), h - inset - 14, accent, false);
    }
}
