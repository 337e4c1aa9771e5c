/*
 * A projectile flies straight along its delta movement without physics or gravity, and it freezes
 * the first creature or sub-level it reaches. The client only advances the bolt's position and
 * draws a particle streak. The server clips each step against blocks, skipping one ignored
 * sub-level. It then looks for a creature between the start of the step and the block hit, which
 * takes priority over the block. Creature hits go to StasisManager.freezeEntity, sub-level hits go
 * through onImpact to StasisManager.apply, and every ending plays a burst before the bolt is
 * discarded.
 */
package net.evrilio.stasis;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.mixinterface.clip_overwrite.ClipContextExtension;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.UUID;

import net.evrilio.beam.TractorBeamBlockEntity;
import net.evrilio.config.ServerConfig;
import net.evrilio.registry.ModEntities;
import net.evrilio.registry.ModSounds;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * The stasis bolt. Flies straight along its delta movement without gravity,
 * leaves a particle trail, and freezes the first creature or sub-level it
 * reaches. A creature is frozen in place, a sub-level is put in stasis if
 * its mass allows, anything else just flashes.
 */
public class StasisBoltEntity extends Projectile {
    /**
     * Shared by the client streak and the server bursts, so the flight and the impact use one dust
     * colour.
     */
    public static final DustParticleOptions TRAIL =
            new DustParticleOptions(new Vector3f(0.72f, 0.5f, 1.0f), 0.9f);

    /** Ticks left before the bolt fizzles out on its own. */
    private int life = 40;
    /**
     * Passed to StasisManager.apply on a sub-level hit, where StasisClass uses it to pick the
     * creative mass cap and duration.
     */
    private boolean creative;
    /**
     * Set only in the constructor and not saved. The block clip passes through this sub-level, and
     * onImpact also refuses to freeze it.
     */
    @Nullable
    private UUID ignoredSubLevel;

    public StasisBoltEntity(EntityType<? extends StasisBoltEntity> type, Level level) {
        super(type, level);
        // With no physics and no gravity, all motion comes from tick adding one full delta per
        // tick.
        this.noPhysics = true;
        this.setNoGravity(true);
    }

    public StasisBoltEntity(Level level, Vec3 pos, Vec3 dir, boolean creative, int life,
                            @Nullable UUID ignoredSubLevel) {
        this(ModEntities.STASIS_BOLT.get(), level);
        this.setPos(pos);
        this.setDeltaMovement(dir);
        this.creative = creative;
        // Range is life times the step length; for example, 40 ticks at 2 blocks per tick covers
        // 80 blocks.
        this.life = life;
        this.ignoredSubLevel = ignoredSubLevel;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    public boolean shouldBeSaved() {
        // The bolt is never written with its chunk, so a bolt in flight is gone after an unload.
        return false;
    }

    @Override
    public boolean isPickable() {
        return false;
    }

    @Override
    public void tick() {
        super.tick();
        Vec3 from = this.position();
        Vec3 dir = this.getDeltaMovement();
        Level level = this.level();

        if (level.isClientSide) {
            // The streak: a couple of particles scattered along the last step
            for (int i = 0; i < 2; i++) {
                // Each t in [0,1) places a particle back along the last step, jittered by up to
                // 0.075 per axis.
                double t = this.random.nextDouble();
                level.addParticle(TRAIL,
                        from.x - dir.x * t + (this.random.nextDouble() - 0.5) * 0.15,
                        from.y - dir.y * t + (this.random.nextDouble() - 0.5) * 0.15,
                        from.z - dir.z * t + (this.random.nextDouble() - 0.5) * 0.15,
                        0.0, 0.0, 0.0);
            }
            this.setPos(from.add(dir));
            // The client discards its copy only once the counter drops below -10, ten ticks past
            // the server's limit.
            if (--this.life < -10) {
                this.discard();
            }
            return;
        }

        ServerLevel serverLevel = (ServerLevel) level;
        Vec3 to = from.add(dir);

        // Only collider shapes stop the bolt; fluids are ignored.
        ClipContext ctx = new ClipContext(from, to, ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE, CollisionContext.empty());
        // The ignored sub-level never stops the bolt
        var container = SubLevelContainer.getContainer(serverLevel);
        if (this.ignoredSubLevel != null && container != null) {
            SubLevel own = container.getSubLevel(this.ignoredSubLevel);
            // The ignore only takes effect when the clip context carries Sable's extension.
            if (own != null && ctx instanceof ClipContextExtension ext) {
                ext.sable$setIgnoredSubLevel(own);
            }
        }
        BlockHitResult hit = serverLevel.clip(ctx);
        // end bounds the creature search, so a creature behind the struck block is never hit.
        Vec3 end = hit.getType() != HitResult.Type.MISS ? hit.getLocation() : to;

        // A creature between the bolt and the block hit is the target.
        // Armor stands are skipped.
        if (ServerConfig.STASIS_AFFECTS_CREATURES.get()) {
            // A creature in front of the block wins over the block.
            var creature = firstCreature(serverLevel, from, end);
            if (creature != null) {
                StasisManager.get(serverLevel).freezeEntity(serverLevel, creature);
                burst(serverLevel, creature.getBoundingBox().getCenter(), true);
                this.discard();
                return;
            }
        }

        if (hit.getType() != HitResult.Type.MISS) {
            this.onImpact(serverLevel, hit);
            this.discard();
            return;
        }

        this.setPos(to);
        if (--this.life <= 0) {
            // Out of range: it goes out with a fizzle.
            burst(serverLevel, to, false);
            this.discard();
        }
    }

    /** The closest living creature hit by the flight segment, if any. */
    @Nullable
    private LivingEntity firstCreature(ServerLevel level, Vec3 from, Vec3 to) {
        // The sweep box is inflated by 0.4, which covers any candidate whose box, grown by 0.3,
        // could touch the segment.
        AABB sweep = new AABB(from, to).inflate(0.4);
        LivingEntity nearest = null;
        double best = Double.MAX_VALUE;
        for (LivingEntity candidate : level.getEntitiesOfClass(LivingEntity.class, sweep,
                e -> e.isAlive() && !e.isSpectator() && !(e instanceof ArmorStand))) {
            // An empty result means the segment misses the grown box. Otherwise it gives the entry
            // point used for ranking.
            var clip = candidate.getBoundingBox().inflate(0.3).clip(from, to);
            if (clip.isEmpty()) {
                continue;
            }
            // Squared distance from the segment start is enough to compare candidates.
            double d = clip.get().distanceToSqr(from);
            if (d < best) {
                best = d;
                nearest = candidate;
            }
        }
        return nearest;
    }

    private void onImpact(ServerLevel level, BlockHitResult hit) {
        Vec3 pos = hit.getLocation();
        // A null result means the hit is on an ordinary world block.
        SubLevel sub = Sable.HELPER.getContaining(level, pos);
        if (sub == null) {
            // A plain world block: just a fizzle.
            burst(level, pos, false);
            return;
        }
        // The hit lies in the sub-level's own space, and the logical pose maps it to world
        // coordinates, where the effects play.
        Vec3 world = sub.logicalPose().transformPosition(pos);
        if (sub instanceof ServerSubLevel server && !server.isRemoved()
                && !server.getUniqueId().equals(this.ignoredSubLevel)) {
            double mass = TractorBeamBlockEntity.massOf(server);
            var result = StasisManager.get(level).apply(level, server, mass, this.creative);
            // Any result except TOO_HEAVY, including REFRESHED and ALREADY_LOCKED, shows the held
            // burst.
            burst(level, world, result != StasisManager.Result.TOO_HEAVY);
        } else {
            burst(level, world, false);
        }
    }

    /** Particles and sound for a hit that held, or for a fizzle. */
    private static void burst(ServerLevel level, Vec3 pos, boolean held) {
        // A held burst sends 40 dust and 16 end rod particles; a fizzle sends 14 dust and 6 smoke.
        level.sendParticles(TRAIL, pos.x, pos.y, pos.z, held ? 40 : 14,
                0.35, 0.35, 0.35, 0.02);
        level.sendParticles(held ? ParticleTypes.END_ROD : ParticleTypes.SMOKE,
                pos.x, pos.y, pos.z, held ? 16 : 6, 0.2, 0.2, 0.2, 0.05);
        // Pitch varies randomly between 0.95 and 1.05.
        level.playSound(null, pos.x, pos.y, pos.z,
                held ? ModSounds.STASIS_HIT.get() : ModSounds.STASIS_FIZZLE.get(),
                SoundSource.BLOCKS, held ? 1.0f : 0.6f, 0.95f + level.random.nextFloat() * 0.1f);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        // Only the life counter and the creative flag round-trip through the tag.
        this.life = tag.getInt("Life");
        this.creative = tag.getBoolean("Creative");
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putInt("Life", this.life);
        tag.putBoolean("Creative", this.creative);
    }

    @Override
    public boolean shouldRenderAtSqrDistance(double distance) {
        // 4096 * 4 = 16384 is a squared distance, so the bolt renders within 128 blocks.
        return distance < 4096.0 * 4;
    }
}
