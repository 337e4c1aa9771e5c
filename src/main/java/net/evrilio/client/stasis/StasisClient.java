package net.evrilio.client.stasis;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.ryanhcode.sable.api.sublevel.ClientSubLevelContainer;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.companion.math.BoundingBox3dc;
import dev.ryanhcode.sable.sublevel.ClientSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;
import dev.simulated_team.simulated.SimulatedClient;
import dev.simulated_team.simulated.content.physics_staff.PhysicsStaffClientHandler;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.createmod.catnip.animation.AnimationTickHolder;
import net.evrilio.client.BeamHud;
import net.evrilio.client.BeamRibbonRenderer;
import net.evrilio.client.BeamRibbons;
import net.evrilio.stasis.StasisBoltEntity;
import net.evrilio.stasis.StasisView;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Client side of stasis: the countdown text for frozen sub-levels, the violet
 * outline drawn around frozen sub-levels and creatures, and the particles
 * rising from them.
 */
public final class StasisClient {
    /** Violet, full strength. */
    public static final int VIOLET = 0xC08CFF;

    /** A freeze with no expiry reads as infinite. */
    public static final double INFINITE = Double.POSITIVE_INFINITY;

    /**
     * The reflective handle is cached after the first lookup, and a failed lookup is remembered so
     * it is never retried.
     */
    @Nullable private static Method getLocks;
    private static boolean getLocksFailed;

    private StasisClient() {
    }

    /**
     * Seconds left on a sub-level's freeze. A freeze synced through
     * {@link StasisView} reports its countdown; a lock held by the physics
     * staff has no expiry and reads as infinite.
     *
     * @return seconds left (zero and up), {@link #INFINITE}, or {@code -1} when
     * the sub-level is not frozen
     */
    public static double remaining(SubLevel subLevel) {
        Level level = subLevel.getLevel();
        Long until = StasisView.until(subLevel.getUniqueId());
        if (until != null && level != null) {
            // Until is a game tick, and there are 20 ticks to the second; 50 ticks left reads as
            // 2.5. A freeze that is past due clamps to zero.
            return Math.max(0, (until - level.getGameTime()) / 20.0);
        }

        // a physics staff lock: still frozen, no expiry to read
        List<UUID> locks = staffLocks(level);
        if (locks != null && locks.contains(subLevel.getUniqueId())) {
            return INFINITE;
        }

        return -1;
    }

    /**
     * The physics staff's lock table, read reflectively from Simulated's client
     * handler. Resolved once: if the lookup fails, staff locks are simply not
     * reported.
     */
    @Nullable
    private static List<UUID> staffLocks(@Nullable Level level) {
        if (getLocksFailed || level == null) {
            return null;
        }
        try {
            if (getLocks == null) {
                getLocks = PhysicsStaffClientHandler.class.getDeclaredMethod("getLocks", Level.class);
                getLocks.setAccessible(true);
            }
            // Any failure here, in the lookup or in the call, turns staff locks off for the rest
            // of the session.
            return (List<UUID>) getLocks.invoke(SimulatedClient.PHYSICS_STAFF_CLIENT_HANDLER, level);
        }
        catch (Throwable e) {
            getLocksFailed = true;
            return null;
        }
    }

    /** The countdown as display text, or {@code null} when nothing is frozen. */
    @Nullable
    public static String label(double seconds) {
        // This check must come before the range test, because the range test would otherwise let
        // infinity through as a number.
        if (seconds == INFINITE) {
            return Component.translatable("create_tractor_beams.hud.stasis_infinite").getString();
        }
        // Written this way so that NaN is also rejected, along with -1 and other negatives.
        if (!(seconds >= 0)) {
            return null;
        }
        return Component.translatable("create_tractor_beams.hud.stasis_time",
            String.format(Locale.ROOT, "%.1f", seconds)).getString();
    }

    // --- the wireframe ---

    public static void onRenderLevel(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) {
            return;
        }

        Minecraft mc = Minecraft.getInstance();
        Map<UUID, Long> stasis = StasisView.all();
        Map<Integer, Long> creatures = StasisView.creatures();
        // Nothing is drawn, and no buffers are touched, when neither map holds anything.
        if (mc.level == null || (stasis.isEmpty() && creatures.isEmpty())) {
            return;
        }

        ClientSubLevelContainer container = SubLevelContainer.getContainer(mc.level);
        float partial = AnimationTickHolder.getPartialTicks();
        double clock = AnimationTickHolder.getRenderTime();

        Vec3 camera = event.getCamera().getPosition();
        PoseStack pose = event.getPoseStack();
        MultiBufferSource.BufferSource buffers = mc.renderBuffers().bufferSource();
        boolean drew = false;

        pose.pushPose();
        // The outlines are given in world coordinates, so the pose is shifted to be relative to
        // the camera.
        pose.translate(-camera.x, -camera.y, -camera.z);

        // frozen creatures
        for (Map.Entry<Integer, Long> entry : creatures.entrySet()) {
            Entity living = mc.level.getEntity(entry.getKey());
            // in first person the camera is inside the local player's own box
            if (living == null || (living == mc.player && mc.options.getCameraType().isFirstPerson())) {
                continue;
            }
            // The partial tick is taken away so the countdown runs smoothly between game ticks.
            double secondsLeft = (entry.getValue() - mc.level.getGameTime() - partial) / 20.0;
            // already expired, waiting for the next update
            if (secondsLeft < 0) {
                continue;
            }
            // blink during the last second and a half as an expiry cue
            float pulse;
            if (secondsLeft < 1.5) {
                // This toggles between full and quarter strength every two units of render time.
                pulse = (int) (clock / 2.0) % 2 == 0 ? 1 : 0.25f;
            }
            else {
                // otherwise a slow pulse
                pulse = 0.55f + 0.45f * Mth.sin((float) (clock * 0.2));
            }

            BeamRibbonRenderer.outlineBox(buffers, pose.last(),
                    BeamHud.entityCorners(living, partial), camera,
                    scale(VIOLET, 0.55f + 0.45f * pulse), 0.08f + 0.10f * pulse);
            drew = true;
        }

        // frozen sub-levels
        for (Map.Entry<UUID, Long> entry : stasis.entrySet()) {
            // Without a sub-level container there is nothing to look up, so the loop stops at
            // once.
            if (container == null) {
                break;
            }

            SubLevel subLevel = container.getSubLevel(entry.getKey());
            if (!(subLevel instanceof ClientSubLevel sub)
                    || sub.isRemoved()) {
                continue;
            }

            double secondsLeft = (entry.getValue() - mc.level.getGameTime() - partial) / 20.0;
            if (secondsLeft < 0) {
                continue;
            }

            // a slow pulse while held
            float pulse = 0.55f + 0.45f * Mth.sin((float) (clock * 0.12));
            // blinking over the last three seconds, faster in the final one
            if (secondsLeft < 3) {
                // The blink halves its period in the final second, from every four units of render
                // time to every two.
                pulse = (int) (clock / (secondsLeft < 1 ? 2 : 4)) % 2 == 0 ? 1 : 0.25f;
            }

            int tint = scale(VIOLET, 0.55f + 0.45f * pulse);

            Vec3[] corners = BeamHud.subLevelCorners(sub, null, partial);

            BeamRibbonRenderer.outlineBox(buffers, pose.last(), corners, camera,
                tint, 0.18f + 0.22f * pulse);
            drew = true;
        }

        pose.popPose();

        // Batches are only flushed when an outline was actually added.
        if (!drew) {
            return;
        }
        // Both render types that outlines may use are flushed here, before the next render stage.
        buffers.endBatch(RenderType.beaconBeam(BeamRibbons.SOLID, false));
        buffers.endBatch(BeamRibbons.softType(BeamRibbons.GLOW));
    }

    /** Scales each channel of an RGB colour by {@code f}. */
    private static int scale(int rgb, float f) {
        // Each channel is truncated, so 0xC0 scaled by 0.5 gives 0x60. An f above 1 could carry a
        // channel into its neighbour.
        return ((int) (((rgb >> 16) & 0xFF) * f)) << 16
                | ((int) (((rgb >> 8) & 0xFF) * f)) << 8
                | ((int) ((rgb & 0xFF) * f));
    }

    // --- the breath ---

    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        ClientLevel level = mc.level;
        // no particles while the game is paused
        if (level == null || mc.isPaused()) {
            return;
        }

        for (Integer id : StasisView.creatures().keySet()) {
            Entity living = level.getEntity(id);
            // Roughly 60% of frozen creatures emit a particle on each tick.
            if (living == null || level.random.nextFloat() > 0.6f) {
                continue;
            }

            AABB box = living.getBoundingBox();
            level.addParticle(StasisBoltEntity.TRAIL,
                Mth.lerp(level.random.nextDouble(), box.minX, box.maxX),
                Mth.lerp(level.random.nextDouble(), box.minY, box.maxY),
                Mth.lerp(level.random.nextDouble(), box.minZ, box.maxZ), 0, 0.01, 0);
        }

        // The container is only fetched when some sub-level is frozen.
        ClientSubLevelContainer container = StasisView.all().isEmpty() ? null
                : SubLevelContainer.getContainer(level);
        if (container == null) {
            return;
        }

        for (UUID id : StasisView.all().keySet()) {
            SubLevel subLevel = container.getSubLevel(id);
            if (!(subLevel instanceof ClientSubLevel sub) || sub.isRemoved()) {
                continue;
            }

            // more particles for a larger footprint, between one and six
            BoundingBox3dc box = sub.boundingBox();
            // The footprint area is taken in blocks over 16, so an 8 by 8 sub-level gives 4.
            // Anything below 1 is raised to 1, and anything above 6 is capped at 6.
            int particles = (int) Mth.clamp(
                    (box.maxX() - box.minX()) * (box.maxZ() - box.minZ()) / 16.0, 1, 6);

            for (int i = 0; i < particles; i++) {
                // Each of these particles has a 50% chance to spawn on a given tick.
                if (level.random.nextFloat() > 0.5f) {
                    continue;
                }
                double x = Mth.lerp(level.random.nextDouble(), box.minX(), box.maxX());
                double y = Mth.lerp(level.random.nextDouble(), box.minY(), box.maxY());
                double z = Mth.lerp(level.random.nextDouble(), box.minZ(), box.maxZ());
                level.addParticle(StasisBoltEntity.TRAIL,
                    x, y, z, 0, 0.01, 0);
            }
        }
    }

    // --- no loose ends ---

    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        // Synced freezes are dropped on logout, so they do not carry over into the next world or
        // server.
        StasisView.clear();
    }
}
