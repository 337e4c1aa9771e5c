package net.evrilio.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.infrastructure.config.AllConfigs;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.companion.math.JOMLConversion;
import dev.ryanhcode.sable.mixinterface.clip_overwrite.ClipContextExtension;
import dev.ryanhcode.sable.mixinterface.clip_overwrite.LevelPoseProviderExtension;
import dev.ryanhcode.sable.sublevel.ClientSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.createmod.catnip.animation.AnimationTickHolder;
import net.evrilio.beam.BeamMath;
import net.evrilio.beam.TractorBeamBlockEntity;
import net.evrilio.config.ClientConfig;
import net.evrilio.controller.LinkedMouseBlockEntity;
import net.evrilio.registry.ModSounds;
import net.evrilio.util.SableDistance;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3d;

/**
 * Client-only logic: aim smoothing, looping sound, per-block particles and aim visualization.
 */
public final class BeamClient {

    /** All tractor beams loaded in the client's world level. */
    private static final Set<TractorBeamBlockEntity> LOADED = Collections.newSetFromMap(new WeakHashMap<>());

    /** Last client-side aim raycast per beam. */
    private static final WeakHashMap<TractorBeamBlockEntity, AimHit> AIM_HITS = new WeakHashMap<>();

    /**
     * What the beam is pointed at. {@code plotBlock} is the hit block on a grabbable sub-level (for the outline),
     * or null otherwise. {@code subject} is the hit object: the
     * {@link dev.ryanhcode.sable.sublevel.ClientSubLevel}, or a living
     * {@link net.minecraft.world.entity.Entity}. {@code grabbable} is true for those two kinds.
     */
    public record AimHit(net.minecraft.world.phys.Vec3 end, boolean grabbable,
                         @org.jetbrains.annotations.Nullable net.minecraft.core.BlockPos plotBlock,
                         @org.jetbrains.annotations.Nullable Object subject) {}

    private BeamClient() {
    }

    /** True for beams that don't live in the client's world level (e.g. ponder scenes). */
    public static boolean isVirtual(TractorBeamBlockEntity be) {
        return be.getLevel() != Minecraft.getInstance().level;
    }

    /** Yoke slew rate in degrees per tick. */
    private static final double YOKE_STEP_DEG = 15.0;

    /**
     * Turn the yoke toward whichever of the two yaw solutions is nearer to the current yoke,
     * at most {@link #YOKE_STEP_DEG} per tick.
     */
    static void stepYoke(TractorBeamBlockEntity be) {
        double[] angles = BeamMath.gimbalAngles(be.clientAim, be.facing(), be.clientYoke);
        double target = angles[0];
        double alt = target + Math.PI;
        // A yaw and that yaw plus 180 degrees are both valid yoke solutions. The code picks
        // whichever needs the shorter wrapped turn from the current yoke, so the yoke never swings
        // the long way round.
        if (Math.abs(Mth.wrapDegrees(Math.toDegrees(alt - be.clientYoke)))
                < Math.abs(Mth.wrapDegrees(Math.toDegrees(target - be.clientYoke))))
            target = alt;
        be.clientYokePrevious = be.clientYoke;
        // Wrapping to [-180, 180) before clamping keeps a move from 350 to 10 degrees as a 20
        // degree step. Without it, that move would be a 340 degree step.
        double delta = Mth.wrapDegrees(Math.toDegrees(target - be.clientYoke));
        // With at most 15 degrees per tick, a 180 degree flip takes 12 ticks.
        be.clientYoke += Math.toRadians(Mth.clamp(delta, -YOKE_STEP_DEG, YOKE_STEP_DEG));
    }

    /** Smoothed yoke angle for rendering, wrap-aware lerp. */
    public static double renderYoke(TractorBeamBlockEntity be, float pt) {
        // The difference is wrapped before interpolating, so a yoke that crosses the ±180 seam
        // lerps through the seam instead of sweeping back across the full circle. It relies on
        // stepYoke having set clientYokePrevious one step earlier.
        return be.clientYokePrevious + Math.toRadians(Mth.wrapDegrees(Math.toDegrees(be.clientYoke - be.clientYokePrevious))) * pt;
    }

    public static void onLoad(TractorBeamBlockEntity be) {
        // Start from the yaw solution for a zero yoke.
        be.clientYoke = be.clientYokePrevious = BeamMath.gimbalAngles(be.clientAim, be.facing(), 0)[0];
        // Ponder beams are never put in LOADED, so world-wide lookups and rendering skip them.
        if (!isVirtual(be)) LOADED.add(be);
        // Start the extension from the current powered state, not from zero.
        be.clientExtension = be.clientExtensionPrevious = be.isPowered() ? 1f : 0f;
    }

    public static void onUnload(TractorBeamBlockEntity be) {
        LOADED.remove(be);
        // Removing from both maps here keeps unloaded beams out of rendering without waiting for
        // garbage collection of the weak keys.
        AIM_HITS.remove(be);
    }

    /** Particle burst at the held anchor and the beam tip when a grab goes through. */
    public static void onGrab(TractorBeamBlockEntity be) {
        net.minecraft.world.level.Level level = be.getLevel();
        if (level == null) return;
        net.minecraft.world.phys.Vec3 anchor = heldAnchorWorld(be, 1f);
        net.minecraft.world.phys.Vec3 tip = tipWorld(be, 1f);
        net.minecraft.util.RandomSource rng = level.random;
        // The tip burst still plays when the anchor cannot be resolved.
        if (anchor != null) {
            for (int i = 0; i < 24; i++) {
                level.addParticle(net.minecraft.core.particles.ParticleTypes.ELECTRIC_SPARK,
                        anchor.x, anchor.y, anchor.z,
                        (rng.nextDouble() - 0.5) * 0.6, (rng.nextDouble() - 0.5) * 0.6, (rng.nextDouble() - 0.5) * 0.6);
            }
        }
        for (int i = 0; i < 10; i++) {
            level.addParticle(net.minecraft.core.particles.ParticleTypes.END_ROD,
                    tip.x, tip.y, tip.z,
                    (rng.nextDouble() - 0.5) * 0.12, (rng.nextDouble() - 0.5) * 0.12, (rng.nextDouble() - 0.5) * 0.12);
        }
    }

    /** The client sub-level the block sits on, or null. */
    @Nullable
    private static dev.ryanhcode.sable.sublevel.ClientSubLevel host(TractorBeamBlockEntity be) {
        return dev.ryanhcode.sable.Sable.HELPER.getContainingClient(be);
    }

    /**
     * Barrel tip in world space — through the render pose of the sub-level the block sits on, if any.
     */
    public static Vec3 tipWorld(TractorBeamBlockEntity be, float pt) {
        Vector3d aim = new Vector3d(be.clientAimPrevious).lerp(be.clientAim, pt).normalize();
        Vector3d tip = BeamMath.tip(be.getBlockPos(), be.facing(), aim);
        var sub = host(be);
        if (sub != null) {
            // Positions take the full pose: rotation and translation.
            sub.renderPose(pt).transformPosition(tip, tip);
        }
        return JOMLConversion.toMojang(tip);
    }

    /** Aim direction in world space — rotation only. */
    public static Vec3 dirWorld(TractorBeamBlockEntity be, float pt) {
        Vector3d dir = new Vector3d(be.clientAimPrevious).lerp(be.clientAim, pt).normalize();
        var sub = host(be);
        if (sub != null) {
            // Directions take only the orientation. Applying the translation would turn the
            // direction into a position.
            sub.renderPose(pt).orientation().transform(dir);
        }
        return JOMLConversion.toMojang(dir);
    }

    /**
     * Where the held thing is, in world space: the middle of a held entity, or the hold anchor of a
     * held sub-level through its render pose. Null when nothing resolvable is held.
     */
    @Nullable
    public static Vec3 heldAnchorWorld(TractorBeamBlockEntity be, float pt) {
        if (be.getLevel() == null) return null;
        if (be.heldEntityNetId() >= 0) {
            var e = be.getLevel().getEntity(be.heldEntityNetId());
            // The entity id is set, but the entity is not loaded on the client. That counts as
            // nothing held, and the sub-level id is not checked.
            if (e == null) return null;
            // The anchor for an entity is the middle of its bounding box at the interpolated
            // position.
            return e.getPosition(pt).add(0, e.getBbHeight() / 2, 0);
        }
        if (be.heldId() == null) return null;
        var container = dev.ryanhcode.sable.api.sublevel.SubLevelContainer.getContainer(be.getLevel());
        if (container == null) return null;
        var held = container.getSubLevel(be.heldId());
        // A removed sub-level gives null, so callers skip the hold beam.
        if (held instanceof dev.ryanhcode.sable.sublevel.ClientSubLevel cs && !held.isRemoved()) {
            Vector3d pos = new Vector3d(be.heldAnchor());
            cs.renderPose(pt).transformPosition(pos, pos);
            return JOMLConversion.toMojang(pos);
        }
        return null;
    }

    public static void tick(TractorBeamBlockEntity be) {
        Level level = be.getLevel();
        if (level == null) return;

        if (isVirtual(be)) {
            virtualTick(be, level);
            return;
        }
        LOADED.add(be);

        // Aim smoothing
        be.clientAimPrevious.set(be.clientAim);
        // Each tick moves 55% of the remaining way toward the server aim, so about 20% of a gap is
        // left after two ticks. Normalising afterwards keeps the vector unit length, because a
        // lerp between two unit vectors is shorter than 1.
        be.clientAim.lerp(be.aim(), 0.55).normalize();

        stepYoke(be);

        // Extension animation, driven by the powered state.
        be.clientExtensionPrevious = be.clientExtension;
        // The extension moves 1/60 per tick, so a full extend or retract takes 60 ticks, which is
        // 3 seconds at 20 ticks per second.
        float rate = 1f / TractorBeamBlockEntity.EXTEND_TICKS; // 60 ticks to fully extend/retract
        if (be.isPowered()) {
            be.clientExtension = Math.min(1f, be.clientExtension + rate);
        } else {
            be.clientExtension = Math.max(0f, be.clientExtension - rate);
        }

        // Sounds at the extension thresholds
        phaseSounds(be, be.clientExtensionPrevious, be.clientExtension);

        // Power glow eases toward the current state's level
        be.clientGlowPrevious = be.clientGlow;
        // Glow levels are: off 0, holding 1, active 0.45, idle but powered 0.2. Each tick covers
        // 35% of the remaining gap.
        float glowTarget = !be.isPowered() ? 0f : be.isHolding() ? 1f : be.isActive() ? 0.45f : 0.2f;
        be.clientGlow = Mth.lerp(0.35f, be.clientGlow, glowTarget);

        // Repeat the alarm tone every 10 ticks while in tether phase 2.
        if (be.tetherPhase() == TractorBeamBlockEntity.TETHER_BREAKING && (level.getGameTime() - be.clientTetherSince) % 10 == 0
                && level.getGameTime() != be.clientTetherSince) {
            tetherSound(be, ModSounds.TETHER_ALARM.get(), 0.35f);
        }

        if (be.isHolding()) {
            net.minecraft.world.phys.Vec3 tip = tipWorld(be, 1f);
            net.minecraft.world.phys.Vec3 anchor = heldAnchorWorld(be, 1f);
            net.minecraft.util.RandomSource rng = level.random;

            // Sparks at the held anchor + particles along the line
            if (anchor != null) {
                if (rng.nextFloat() < 0.35f) {
                    level.addParticle(ParticleTypes.ELECTRIC_SPARK, anchor.x, anchor.y, anchor.z,
                            (rng.nextDouble() - 0.5) * 0.2, (rng.nextDouble() - 0.5) * 0.2, (rng.nextDouble() - 0.5) * 0.2);
                }
                if (rng.nextFloat() < 0.5f) {
                    net.minecraft.world.phys.Vec3 p = anchor.lerp(tip, rng.nextDouble());
                    net.minecraft.world.phys.Vec3 dir = tip.subtract(anchor).normalize().scale(0.06 + rng.nextDouble() * 0.04);
                    level.addParticle(ParticleTypes.END_ROD, p.x, p.y, p.z, dir.x, dir.y, dir.z);
                }
                // Outline the held anchor block while holding a sub-level in selection mode.
                if (be.isHoldingSubLevel() && !wholeObjectMode()) {
                    // heldAnchor is in the held sub-level's local coordinates, so the outline cell
                    // is the block in that sub-level's space.
                    BlockPos cell = BlockPos.containing(be.heldAnchor().x, be.heldAnchor().y, be.heldAnchor().z);
                    net.createmod.catnip.outliner.Outliner.getInstance()
                            .showCluster("create_tractor_beams_hold_" + be.getBlockPos().asLong(), List.of(cell))
                            .colored(0x5FD9FF).disableLineNormals().lineWidth(1 / 24f);
                }
            }

            ensureSound(be);
            // A beam that is holding has no aim hit, so the render pass draws the hold beam rather
            // than an aim line.
            AIM_HITS.remove(be); // no aim hit while holding

        } else if ((be.isActive() && ClientConfig.SHOW_AIM_LINE.get()) || BeamCameraClient.isViewing(be)) {
            // Aim raycast while the aim line is shown or the beam camera is in use.
            AimHit hit = raycast(be);
            AIM_HITS.put(be, hit);

            // Outline the grabbable plot block under the aim (selection mode only).
            if (hit.grabbable() && hit.plotBlock() != null && !wholeObjectMode()) {
                net.createmod.catnip.outliner.Outliner.getInstance()
                        .showCluster("create_tractor_beams_aim_" + be.getBlockPos().asLong(), List.of(hit.plotBlock()))
                        .colored(0xBFFFE8).disableLineNormals().lineWidth(1 / 32f);
            }
        } else {
            AIM_HITS.remove(be);
        }
    }

    /** Live read of the grab-mode config (false = selection, true = whole object). */
    public static boolean wholeObjectMode() {
        try {
            return net.evrilio.config.ServerConfig.GRAB_WHOLE_OBJECT.get();
        } catch (Throwable t) {
            // If the config cannot be read, whole-object mode is assumed, which turns off
            // per-block outlines.
            return true; // config not available
        }
    }

    /** Live read of the stasis-scope config: whether a stasis beam may target living entities. */
    private static boolean stasisAffectsCreatures() {
        try {
            return net.evrilio.config.ServerConfig.STASIS_AFFECTS_CREATURES.get();
        } catch (Throwable t) {
            return true; // config not available
        }
    }

    /** Client option: play the tether tones. */
    private static boolean tetherSounds() {
        try {
            return net.evrilio.config.ClientConfig.TETHER_SOUNDS.get();
        } catch (Throwable t) {
            return true; // config not available
        }
    }

    /** One-shot tether tone at the beam tip, subject to the client option. */
    private static void tetherSound(TractorBeamBlockEntity be, net.minecraft.sounds.SoundEvent ev, float volume) {
        tetherSound(be, ev, volume, false);
    }

    /**
     * One-shot tether tone at the beam tip. {@code force} plays it even when the client option is off.
     */
    private static void tetherSound(TractorBeamBlockEntity be, net.minecraft.sounds.SoundEvent ev, float volume, boolean force) {
        Level level = be.getLevel();
        // Ponder beams never play tether tones, whatever the force flag says.
        if (level == null || isVirtual(be) || !(force || tetherSounds())) return;
        Vec3 tip = tipWorld(be, 1f);
        level.playLocalSound(tip.x, tip.y, tip.z, ev, net.minecraft.sounds.SoundSource.BLOCKS, volume, 1f, false);
    }

    /**
     * Tether phase changes → tones: 0→1 warning, entering 2 alarm, entering 3 snap (always played).
     */
    public static void onTetherChanged(TractorBeamBlockEntity be, int oldPhase, int newPhase) {
        // Only the 0→1 change warns, so a drop back from 2 to 1 plays nothing. Entering phase 3
        // passes force=true, so the snap tone plays even with the tether sounds option off.
        if (newPhase == TractorBeamBlockEntity.TETHER_INTERRUPTED && oldPhase == TractorBeamBlockEntity.TETHER_CLEAR)
            tetherSound(be, ModSounds.TETHER_WARN.get(), 0.4f);
        else if (newPhase == TractorBeamBlockEntity.TETHER_BREAKING)
            tetherSound(be, ModSounds.TETHER_ALARM.get(), 0.35f);
        else if (newPhase == TractorBeamBlockEntity.TETHER_SNAPPED)
            tetherSound(be, ModSounds.TETHER_SNAP.get(), 0.5f, true);
    }

    /** Local-only visuals for beams outside the client's world level (ponder scenes). */
    private static void virtualTick(TractorBeamBlockEntity be, Level level) {
        be.ponderTick();
        be.clientAimPrevious.set(be.clientAim);
        // Ponder scenes use a slower 0.15 blend, so aim changes play out over more ticks.
        be.clientAim.lerp(be.aim(), 0.15).normalize();

        stepYoke(be);

        be.clientExtensionPrevious = be.clientExtension;
        float rate = 1f / TractorBeamBlockEntity.EXTEND_TICKS;
        be.clientExtension = be.isPowered()
                ? Math.min(1f, be.clientExtension + rate)
                : Math.max(0f, be.clientExtension - rate);

        be.clientGlowPrevious = be.clientGlow;
        // Ponder beams take their glow from the ponder flags instead of the live holding and
        // active state.
        float glowTarget = !be.isPowered() ? 0f : be.ponderHolding ? 1f : be.ponderAimLine ? 0.45f : 0.2f;
        be.clientGlow = Mth.lerp(0.35f, be.clientGlow, glowTarget);

        if (be.ponderHolding && be.ponderTarget != null && level.random.nextFloat() < 0.5f) {
            // This uses the unsmoothed-for-pt aim and no sub-level pose, because ponder beams sit
            // directly in their own level.
            Vector3d tipV = BeamMath.tip(be.getBlockPos(), be.facing(), be.clientAim);
            net.minecraft.world.phys.Vec3 tip = new net.minecraft.world.phys.Vec3(tipV.x, tipV.y, tipV.z);
            net.minecraft.world.phys.Vec3 p = be.ponderTarget.lerp(tip, level.random.nextDouble());
            net.minecraft.world.phys.Vec3 dir = tip.subtract(be.ponderTarget).normalize().scale(0.05);
            level.addParticle(ParticleTypes.END_ROD, p.x, p.y, p.z, dir.x, dir.y, dir.z);
        }
    }

    /** Plays a sound each time the extension crosses one of the phase thresholds. */
    private static void phaseSounds(TractorBeamBlockEntity be, float prev, float cur) {
        // Returns early when the extension is parked at 0 or 1, so no sounds play while idle.
        if (prev == cur) return;
        Level level = be.getLevel();
        BlockPos pos = be.getBlockPos();
        boolean rising = cur > prev;

        // Thresholds while extending
        float[] ascend = {0.001f, 0.15f, 0.4f, 0.65f, 0.85f, 0.999f};
        // Thresholds while retracting
        float[] descend = {0.999f, 0.96f, 0.92f, 0.7f, 0.45f, 0.2f};
        // The index i selects both the threshold and the sound, so ascend[i] and descend[i] pair
        // with the same switch case. The two arrays must stay six long and in step with the
        // switch.
        for (int i = 0; i < 6; i++) {
            float t = rising ? ascend[i] : descend[i];
            // A threshold counts only when the step starts strictly on one side and ends on or
            // past it, so each threshold fires once per crossing. With a step of 1/60 (about
            // 0.0167), going from 0 to 0.0167 crosses 0.001 and nothing else.
            boolean crossed = rising ? (prev < t && cur >= t) : (prev > t && cur <= t);
            if (!crossed) continue;
            SoundEvent ev;
            float pitch;
            float volume = 0.6f;
            switch (i) {
                case 0 -> {
                    ev = rising ? ModSounds.HATCH_OPEN.get() : SoundEvents.PISTON_CONTRACT;
                    pitch = rising ? 1.0f : 1.3f; volume = rising ? 0.7f : 0.6f;
                }
                case 1 -> {
                    ev = rising ? SoundEvents.PISTON_CONTRACT : SoundEvents.GRINDSTONE_USE;
                    pitch = rising ? 0.75f : 1.6f; volume = rising ? 0.6f : 0.4f;
                }
                case 2 -> {
                    ev = SoundEvents.PISTON_EXTEND;
                    pitch = rising ? 0.55f : 0.75f;
                }
                case 3 -> {
                    ev = rising ? SoundEvents.GRINDSTONE_USE : SoundEvents.PISTON_EXTEND;
                    pitch = rising ? 1.6f : 0.75f; volume = 0.4f;
                }
                case 4 -> {
                    ev = rising ? SoundEvents.PISTON_EXTEND : SoundEvents.PISTON_CONTRACT;
                    pitch = 0.55f;
                }
                case 5 -> {
                    ev = rising ? SoundEvents.BEACON_ACTIVATE : ModSounds.HATCH_CLOSE.get();
                    pitch = rising ? 1.6f : 1.0f; volume = rising ? 0.6f : 0.7f;
                }
                default -> { continue; }
            }
            level.playLocalSound(pos, ev, SoundSource.BLOCKS, volume, pitch, false);
            // Ignition at full extension
            if (rising && i == 5) {
                level.playLocalSound(pos, ModSounds.BEAM_IGNITE.get(), SoundSource.BLOCKS, 0.5f, 1.6f, false);
            }
            // Beam shuts down at the start of retraction
            if (!rising && i == 0) {
                level.playLocalSound(pos, SoundEvents.BEACON_DEACTIVATE, SoundSource.BLOCKS, 0.6f, 1.4f, false);
            }
        }
    }

    /**
     * The client-side aim cast: returns the end point + what it hit. Blocks are cast through the render
     * pose, ignoring the beam's own sub-level; a nearer living entity along the ray wins over the block hit.
     */
    private static AimHit raycast(TractorBeamBlockEntity be) {
        Level level = be.getLevel();
        Vec3 from = tipWorld(be, 1f);
        Vec3 to = from.add(dirWorld(be, 1f).scale(be.maxRange()));

        ClipContext ctx = new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE,
                CollisionContext.empty());
        // Don't terminate on our own sub-level
        ClientSubLevel own = host(be);
        // When set, the ray can start inside the beam's own sub-level without hitting the block
        // that carries it.
        if (own != null && ctx instanceof ClipContextExtension ext) {
            ext.sable$setIgnoredSubLevel(own);
        }
        BlockHitResult bhr;
        if (level instanceof LevelPoseProviderExtension ext) {
            // Resolve plot hits through the client pose so they line up with what's on screen
            ext.sable$pushPoseSupplier(sl -> sl instanceof ClientSubLevel c ? c.renderPose() : ((SubLevel) sl).logicalPose());
            try {
                bhr = level.clip(ctx);
            } finally {
                ext.sable$popPoseSupplier();
            }
        } else {
            bhr = level.clip(ctx);
        }

        AimHit hit;
        if (bhr.getType() == HitResult.Type.MISS) {
            hit = new AimHit(to, false, null, null);
        } else {
            Vec3 at = bhr.getLocation();
            SubLevel sub = Sable.HELPER.getContaining(level, at);
            // Only hits on a different client sub-level are grabbable. A hit on the beam's own
            // sub-level, or on plain world blocks, ends the line without a subject.
            if (sub instanceof ClientSubLevel cs && sub != own) {
                // A block on another sub-level — grabbable, end converted to world via the render pose
                hit = new AimHit(cs.renderPose().transformPosition(at), true, bhr.getBlockPos(), cs);
            } else {
                // The hit point is in the sub-level's local coordinates, so it goes through the
                // logical pose to get a world point for the line end.
                hit = new AimHit(sub != null ? sub.logicalPose().transformPosition(at) : at, false, null, null);
            }
        }

        // Living entities in front of the block hit take precedence.
        double nearest = hit.end().distanceTo(from);
        Vec3 entityPoint = null;
        Entity entityHit = null;
        // The search box spans the whole ray, padded by 1 block. Entity boxes are grown by 0.3
        // before clipping, which makes small or fast creatures easier to aim at.
        AABB box = new AABB(from, hit.end()).inflate(1.0);
        // A stasis beam only targets creatures when the server option allows it. Non-stasis beams
        // always may.
        boolean creaturesAllowed = !be.isStasis() || stasisAffectsCreatures();
        for (Entity e : level.getEntities((Entity) null, box,
                c -> creaturesAllowed && c instanceof LivingEntity && c.isAlive() && !c.isSpectator())) {
            Optional<Vec3> clip = e.getBoundingBox().inflate(0.3).clip(from, hit.end());
            // nearest starts at the block-hit distance, so only entities in front of the block
            // replace it. Among several entities, the closest one wins.
            if (clip.isPresent() && clip.get().distanceTo(from) < nearest) {
                nearest = clip.get().distanceTo(from);
                entityPoint = clip.get();
                entityHit = e;
            }
        }
        if (entityPoint != null) {
            return new AimHit(entityPoint, true, null, entityHit);
        }
        return hit;
    }

    private static void ensureSound(TractorBeamBlockEntity be) {
        // A loop that is still playing is reused. A new one starts only after the previous one
        // stopped, so each beam has at most one loop.
        if (be.clientSound instanceof LoopSound s && !s.isStopped()) return;
        LoopSound s = new LoopSound(be);
        be.clientSound = s;
        Minecraft.getInstance().getSoundManager().play(s);
    }

    public static void onClientTick(net.neoforged.neoforge.client.event.ClientTickEvent.Post e) {
        Minecraft mc = Minecraft.getInstance();
        // OPERATED is cleared before the null-level check, so after leaving a world, operated()
        // returns empty instead of stale beams.
        OPERATED.clear();
        if (mc.level == null) {
            LOADED.clear();
            AIM_HITS.clear();
            return;
        }
        // A block entity that moved to a different level is dropped here. tick() adds live beams
        // back each tick.
        LOADED.removeIf(be -> be.isRemoved() || be.getLevel() != mc.level);
        OPERATED.addAll(linkedToActiveController(mc));
    }

    /** Beams linked to the active controller, rebuilt each client tick. */
    private static final java.util.List<TractorBeamBlockEntity> OPERATED = new java.util.ArrayList<>();

    /** The loaded beam holding the sub-level {@code id}, preferring an engaged one; null if none. */
    @Nullable
    public static TractorBeamBlockEntity holderOf(UUID id) {
        TractorBeamBlockEntity found = null;
        for (TractorBeamBlockEntity be : LOADED) {
            // The first match is kept unless a later one is engaged and the current pick is not.
            // Among several engaged holders, the first one found stays chosen.
            if (!be.isRemoved() && id.equals(be.heldId()) && (found == null || be.isEngaged() && !found.isEngaged()))
                found = be;
        }
        return found;
    }

    /**
     * The beams linked to the active controller as of the last client tick; empty when there is none.
     */
    public static java.util.List<TractorBeamBlockEntity> operated() {
        return OPERATED;
    }

    /**
     * Every loaded tractor beam that shares a bound key with the active controller and lies within
     * Create's link range of it.
     */
    public static List<TractorBeamBlockEntity> linkedToActiveController(Minecraft mc) {
        List<TractorBeamBlockEntity> out = new ArrayList<>();
        LinkedMouseBlockEntity mouse = LinkedMouseClient.activeController();
        if (mouse == null || mc.level == null) return out;
        // Keys bound on the controller
        Set<Object> boundKeys = new HashSet<>();
        for (int r = 0; r < mouse.bindings.rows(); r++)
            if (mouse.bindings.isBound(r)) boundKeys.add(mouse.bindings.key(r));
        // A controller with no bound keys links to nothing, so the beam loop is skipped.
        if (boundKeys.isEmpty()) return out;
        // Range gate: Create's link range, 256 if unavailable
        int rangeLimit = 256;
        // If Create's server config cannot be read, the default of 256 stays in place.
        try { rangeLimit = AllConfigs.server().logistics.linkRange.get(); } catch (Throwable ignored) {}
        net.minecraft.world.phys.Vec3 mouseAt = net.minecraft.world.phys.Vec3.atCenterOf(mouse.getBlockPos());
        for (TractorBeamBlockEntity be : LOADED) {
            if (be.isRemoved() || be.getLevel() != mc.level) continue;
            boolean mine = false;
            for (int r = 0; r < be.bindings.rows() && !mine; r++)
                mine = be.bindings.isBound(r) && boundKeys.contains(be.bindings.key(r));
            // Distances are compared squared against the link range squared, so with the default
            // range 256 the limit is 65536. The cast to double keeps the square from overflowing
            // int for large configured ranges.
            if (mine && SableDistance.distanceSq(mc.level, mouseAt, be.getBlockPos()) <= (double) rangeLimit * rangeLimit) out.add(be);
        }
        return out;
    }

    /**
     * Per-frame rendering of hold beams, aim lines and (in whole-object mode) selection boxes,
     * plus collecting the HUD.
     */
    public static void onRenderLevel(net.neoforged.neoforge.client.event.RenderLevelStageEvent e) {
        if (e.getStage() != net.neoforged.neoforge.client.event.RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null) return;
        // The HUD is still collected when there's nothing to draw in the world.
        if (LOADED.isEmpty()) {
            BeamHud.collect(e, AnimationTickHolder.getPartialTicks());
            return;
        }

        float pt = AnimationTickHolder.getPartialTicks();
        Vec3 cam = e.getCamera().getPosition();
        PoseStack ps = e.getPoseStack();
        MultiBufferSource.BufferSource buffer = mc.renderBuffers().bufferSource();
        double time = AnimationTickHolder.getRenderTime();

        ps.pushPose();
        ps.translate(-cam.x, -cam.y, -cam.z);

        boolean drewSolid = false;
        // Iterates over a copy, so LOADED can change during the frame without breaking the loop.
        for (TractorBeamBlockEntity be : new ArrayList<>(LOADED)) {
            if (be.isRemoved() || be.getLevel() != mc.level) continue;
            Vec3 tip = tipWorld(be, pt);
            // Beams whose tip is more than 256 blocks from the camera are not drawn.
            if (tip.distanceToSqr(cam) > 256.0 * 256.0) continue;

            // Camera-viewed beams start the line a bit ahead of the tip.
            double backOff = BeamCameraClient.isViewing(be) ? 0.6 : 0.0;
            if (be.isHolding()) {
                Vec3 anchor = heldAnchorWorld(be, pt);
                if (anchor == null) continue;
                // advance returns null when the line is shorter than the 0.6 backoff plus 0.05.
                // Such a beam is skipped rather than drawn backwards past its target.
                Vec3 from = backOff > 0 ? advance(tip, anchor, backOff) : tip;
                if (from == null) continue;
                Vec3 held = BeamRibbonRenderer.bend(tip, dirWorld(be, pt), anchor);
                BeamRibbonRenderer.holdBeam(buffer, ps.last(), from, held, anchor, cam, time,
                        be.getBlockPos().hashCode(), backOff > 0, be.tetherPhase());
                drewSolid = true;
            } else {
                AimHit aim = AIM_HITS.get(be);
                if (aim == null) continue;
                Vec3 from = backOff > 0 ? advance(tip, aim.end(), backOff) : tip;
                if (from == null) continue;
                BeamRibbonRenderer.aimLine(buffer, ps.last(), from, aim.end(), cam, time, aim.grabbable());
                drewSolid = true;
            }
        }

        // Whole-object mode: outline held and aimed-at sub-levels.
        if (wholeObjectMode()) {
            // An outline counts as drawing, so the flush below also runs when only boxes were
            // drawn.
            drewSolid |= renderSelectionBoxes(buffer, ps.last(), cam, pt, time);
        }

        ps.popPose();

        BeamHud.collect(e, pt);

        if (drewSolid) {
            // Only the beam's own render types are flushed, and only when something was drawn.
            // Other batches in the shared buffer source are left for the game to end.
            buffer.endBatch(net.minecraft.client.renderer.RenderType.beaconBeam(BeamRibbons.SOLID, false));
            buffer.endBatch(net.minecraft.client.renderer.RenderType.beaconBeam(BeamRibbons.GLOW, true));
            buffer.endBatch(net.minecraft.client.renderer.RenderType.beaconBeam(BeamRibbons.PULSE, true));
            buffer.endBatch(BeamRibbons.softType(BeamRibbons.GLOW));
            buffer.endBatch(BeamRibbons.softType(BeamRibbons.PULSE));
        }
    }

    /**
     * Outlines every held sub-level, coloured by tether phase and stasis, and every grabbable sub-level
     * currently aimed at. Returns whether anything was drawn.
     */
    private static boolean renderSelectionBoxes(MultiBufferSource buffer, PoseStack.Pose pose, Vec3 cam, float pt, double time) {
        boolean drew = false;
        for (TractorBeamBlockEntity be : LOADED) {
            if (be.isRemoved() || be.getLevel() == null) continue;
            dev.ryanhcode.sable.sublevel.ClientSubLevel sub = null;
            Vector3d localAnchor = null;
            int color;
            if (be.isHoldingSubLevel()) {
                sub = BeamHud.heldSubLevelOf(be);
                localAnchor = be.heldAnchor();
                int tp = be.tetherPhase();
                // Tether phase colours take priority over the stasis colour: 1 is amber and 2 is
                // red. Any other phase uses the stasis or the normal colour.
                color = tp == TractorBeamBlockEntity.TETHER_INTERRUPTED ? 0xFFC83C : tp == TractorBeamBlockEntity.TETHER_BREAKING ? 0xFF3A2E : (be.isStasis() ? 0xC08CFF : 0x5FD9FF);
            } else {
                AimHit aim = AIM_HITS.get(be);
                // Only an aim hit whose subject is a client sub-level gets a box. Entity hits are
                // skipped here.
                if (aim == null || !aim.grabbable() || !(aim.subject() instanceof dev.ryanhcode.sable.sublevel.ClientSubLevel cs)) continue;
                sub = cs;
                color = be.isStasis() ? 0xD9B8FF : 0xBFFFE8;
            }
            if (sub == null || sub.isRemoved()) continue;
            // localAnchor stays null for aimed-at sub-levels and is set for held ones.
            BeamRibbonRenderer.outlineBox(buffer, pose, BeamHud.subLevelCorners(sub, localAnchor, pt), cam, color, 0.30f);
            drew = true;
        }
        return drew;
    }

    /** Move {@code from} toward {@code elbow} by {@code dist}, or null when the segment is too short. */
    @Nullable
    private static Vec3 advance(Vec3 from, Vec3 elbow, double dist) {
        Vec3 seg = elbow.subtract(from);
        double len = seg.length();
        // The 0.05 margin keeps the advanced start at least 0.05 blocks short of the elbow.
        if (len <= dist + 0.05) return null;
        return from.add(seg.scale(dist / len));
    }

    /** The client-side aim hit for {@code be}, if one is being cast. */
    @Nullable
    public static AimHit aimHitOf(TractorBeamBlockEntity be) {
        return AIM_HITS.get(be);
    }

    /** Every loaded tractor beam. */
    public static Collection<TractorBeamBlockEntity> loaded() {
        return LOADED;
    }

    /**
     * The loop that plays while the beam is holding something, ramping in on grab and fading out
     * on release, following the beam tip.
     */
    static class LoopSound extends AbstractTickableSoundInstance {

        private final TractorBeamBlockEntity be;

        LoopSound(TractorBeamBlockEntity be) {
            super(ModSounds.BEAM_IDLE.get(), SoundSource.BLOCKS, SoundInstance.createUnseededRandom());
            this.be = be;
            this.looping = true;
            this.delay = 0;
            // Starting at 0.01 makes the loop ramp in. It reaches the 0.8 cap after about 8 ticks
            // at 0.1 per tick.
            this.volume = 0.01f;
            Vec3 tip = tipWorld(be, 1f);
            this.x = tip.x;
            this.y = tip.y;
            this.z = tip.z;
        }

        @Override
        public void tick() {
            // Ramp up while holding; otherwise fade out and stop.
            if (!be.isRemoved() && be.isHolding()) {
                volume = Math.min(0.8f, volume + 0.1f);
            } else {
                // On release, the volume drops 0.1 per tick until it reaches 0 or below, then the
                // sound stops. From 0.8 that takes 8 ticks.
                volume -= 0.1f;
                if (volume <= 0.0f) {
                    stop();
                    return;
                }
            }
            // The loop sound follows the beam tip each tick, including a tip on a moving
            // sub-level.
            Vec3 tip = tipWorld(be, 1f);
            x = tip.x;
            y = tip.y;
            z = tip.z;
            // Subtle pitch wobble
            pitch = 0.9f + 0.1f * (float) Math.sin(AnimationTickHolder.getTicks() * 0.05);
        }
    }
}
