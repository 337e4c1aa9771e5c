package net.evrilio.stasis;

import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;
import dev.simulated_team.simulated.content.physics_staff.PhysicsStaffServerHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.evrilio.beam.TractorBeamBlockEntity;
import net.evrilio.beam.TractorBeamPhysics;
import net.evrilio.config.ServerConfig;
import net.evrilio.network.ModNetwork;
import net.evrilio.registry.ModSounds;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3d;

/**
 * Per-dimension ledger of frozen sub-levels: uuid to expiry tick, saved with
 * the world. Freezing uses Simulated's physics staff lock; this class owns
 * the clock, the tractor hand-off, expiry, and the client sync.
 *
 * <p>It also tracks frozen creatures (players included), which are pinned in
 * place until their time runs out. Those are not saved.</p>
 */
public class StasisManager extends SavedData {
    private static final String ID = "create_tractor_beams_stasis";

    private final Map<UUID, Long> expiry = new HashMap<>();
    /** Change since the last broadcast. */
    private boolean syncNeeded;

    /**
     * The position and original no-gravity flag come from the first freeze, so refreezing neither
     * moves the anchor nor restores the wrong gravity flag.
     */
    private record Frozen(long until, Vec3 pos, boolean hadNoGravity) {}

    private final Map<UUID, Frozen> creatures = new HashMap<>();
    /** For snapshots; refreshed every tick. */
    @Nullable
    private ServerLevel lastLevel;

    public static StasisManager get(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(
                new Factory<>(StasisManager::new, StasisManager::load, null), ID);
    }

    public enum Result {
        /** Newly locked. */
        FROZEN,
        /** Already under our lock: expiry extended. */
        REFRESHED,
        /** Locked by someone else: we have no claim. */
        ALREADY_LOCKED,
        TOO_HEAVY
    }

    public Result apply(ServerLevel level, ServerSubLevel sub, double mass, boolean creative) {
        double seconds = StasisClass.seconds(mass, creative);
        if (seconds <= 0.0) {
            return Result.TOO_HEAVY;
        }
        UUID id = sub.getUniqueId();
        // 20 ticks per second. Example: 60 seconds is 1200 ticks from now.
        long until = level.getGameTime() + Math.round(seconds * 20.0);

        PhysicsStaffServerHandler staff = PhysicsStaffServerHandler.get(level);
        Long ours = this.expiry.get(id);
        // A lock with no entry in the expiry map belongs to another source. Touching it would
        // toggle that lock off.
        if (ours == null && staff.isLocked(sub)) {
            return Result.ALREADY_LOCKED;
        }

        // Tractor beams holding the sub-level let go so they don't fight the freeze.
        for (TractorBeamBlockEntity beam : TractorBeamPhysics.holdersOf(level, id)) {
            beam.release(true);
        }

        if (ours == null || !staff.isLocked(sub)) {
            // Our claim starts now; a refresh keeps the existing lock, or locks again when another
            // source has lifted it.
            staff.toggleLock(id);
        }
        // A refresh never shortens an existing expiry.
        this.expiry.put(id, ours == null ? until : Math.max(ours, until));
        changed();
        return ours == null ? Result.FROZEN : Result.REFRESHED;
    }

    /** Drop the sub-level's claim and its sync entry. */
    public void forget(UUID id) {
        if (this.expiry.remove(id) != null) {
            changed();
        }
    }

    // --- Creatures ---

    /**
     * Freeze a creature in place. Any tractor beam holding it lets go first;
     * refreezing keeps the original position and gravity and extends the time.
     */
    public void freezeEntity(ServerLevel level, Entity entity) {
        for (TractorBeamBlockEntity beam : TractorBeamPhysics.holdersOfEntity(level, entity.getUUID())) {
            beam.release(true);
        }

        long until = level.getGameTime()
                + Math.round(ServerConfig.STASIS_CREATURE_SECONDS.get() * 20.0);
        Frozen prev = this.creatures.get(entity.getUUID());
        this.creatures.put(entity.getUUID(), new Frozen(
                prev == null ? until : Math.max(prev.until(), until),
                prev == null ? entity.position() : prev.pos(),
                prev == null ? entity.isNoGravity() : prev.hadNoGravity()));
        // Creatures are not saved, so only the sync flag is set and not setDirty.
        this.syncNeeded = true;
    }

    public void unfreezeEntity(ServerLevel level, UUID id) {
        Frozen frozen = this.creatures.remove(id);
        if (frozen == null) {
            return;
        }
        Entity entity = level.getEntity(id);
        if (entity != null) {
            entity.setNoGravity(frozen.hadNoGravity());
        }
        this.syncNeeded = true;
    }

    /** Pins frozen creatures to their position and releases expired ones. */
    private void tickCreatures(ServerLevel level) {
        long now = level.getGameTime();
        Iterator<Map.Entry<UUID, Frozen>> it = this.creatures.entrySet().iterator();
        while (it.hasNext()) {
            var entry = it.next();
            Frozen frozen = entry.getValue();
            Entity entity = level.getEntity(entry.getKey());
            // An unloaded or logged-out creature keeps its entry, as a missing sub-level does, so its
            // gravity flag is given back once it is here again.
            if (entity == null) continue;
            if (!entity.isAlive() || now >= frozen.until()) {
                entity.setNoGravity(frozen.hadNoGravity());
                level.playSound(null, entity.getX(), entity.getY(), entity.getZ(),
                        ModSounds.STASIS_END.get(), SoundSource.NEUTRAL, 0.7f, 1.2f);
                it.remove();
                this.syncNeeded = true;
                continue;
            }

            // Held in place: no gravity, no velocity, no fall damage build-up,
            // and snapped back if it moved.
            entity.setNoGravity(true);
            entity.setDeltaMovement(Vec3.ZERO);
            entity.resetFallDistance();
            // 0.0025 is 0.05 blocks squared. Smaller drift is tolerated, which avoids a teleport
            // every tick.
            if (entity.position().distanceToSqr(frozen.pos()) > 0.0025) {
                if (entity instanceof ServerPlayer player) {
                    // Players are moved client-side, so they need a connection teleport
                    player.connection.teleport(frozen.pos().x, frozen.pos().y, frozen.pos().z,
                            player.getYRot(), player.getXRot());
                } else {
                    entity.teleportTo(frozen.pos().x, frozen.pos().y, frozen.pos().z);
                }
            }
            if (entity instanceof Mob mob) {
                mob.getNavigation().stop();
            }
            // Forces the zeroed velocity to be sent to clients
            entity.hurtMarked = true;
        }
    }

    /** Called once per dimension per tick: expiry of both kinds, plus sync. */
    public void tick(ServerLevel level) {
        this.lastLevel = level;
        if (!this.creatures.isEmpty()) {
            tickCreatures(level);
        }
        // Sub-level expiry is only checked every 5 ticks, so an unlock can come up to 4 ticks
        // late.
        if (!this.expiry.isEmpty() && level.getGameTime() % 5 == 0) {
            var container = SubLevelContainer.getContainer(level);
            PhysicsStaffServerHandler staff = PhysicsStaffServerHandler.get(level);
            long now = level.getGameTime();
            var it = this.expiry.entrySet().iterator();
            while (it.hasNext()) {
                var entry = it.next();
                SubLevel sub = container == null ? null : container.getSubLevel(entry.getKey());
                if (sub == null || sub.isRemoved()) {
                    // Entries for missing or unloaded sub-levels stay until the sub-level is
                    // present and past its expiry. The unlock then happens on the next check.
                    continue;
                }
                if (now >= entry.getValue()) {
                    staff.removeLock(sub);
                    Vector3d pos = sub.logicalPose().position();
                    level.playSound(null, pos.x(), pos.y(), pos.z(),
                            ModSounds.STASIS_END.get(), SoundSource.BLOCKS, 1.0f, 1.0f);
                    it.remove();
                    changed();
                }
            }
        }
        if (this.syncNeeded) {
            this.syncNeeded = false;
            PacketDistributor.sendToPlayersInDimension(level, packet());
        }
    }

    /** Full snapshot for a single player. */
    public void sendTo(ServerPlayer player) {
        PacketDistributor.sendToPlayer(player, packet());
    }

    private ModNetwork.StasisSync packet() {
        return packet(null);
    }

    /**
     * The level argument is unused. Entity ids are resolved through lastLevel, so before the first
     * tick no creatures are sent.
     */
    private ModNetwork.StasisSync packet(@Nullable ServerLevel level) {
        Map<Integer, Long> creaturesById = new HashMap<>();
        if (this.lastLevel != null) {
            this.creatures.forEach((id, frozen) -> {
                Entity entity = this.lastLevel.getEntity(id);
                if (entity != null) {
                    // Creatures are keyed by network entity id, since clients look entities up by
                    // int id. Creatures not currently loaded are left out.
                    creaturesById.put(entity.getId(), frozen.until());
                }
            });
        }
        return new ModNetwork.StasisSync(new HashMap<>(this.expiry), creaturesById);
    }

    private void changed() {
        setDirty();
        this.syncNeeded = true;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        this.expiry.forEach((id, until) -> {
            CompoundTag entry = new CompoundTag();
            entry.putUUID("Id", id);
            entry.putLong("Until", until);
            list.add(entry);
        });
        tag.put("Stasis", list);
        return tag;
    }

    private static StasisManager load(CompoundTag tag, HolderLookup.Provider registries) {
        StasisManager manager = new StasisManager();
        for (Tag raw : tag.getList("Stasis", Tag.TAG_COMPOUND)) {
            CompoundTag entry = (CompoundTag) raw;
            if (entry.hasUUID("Id")) {
                manager.expiry.put(entry.getUUID("Id"), entry.getLong("Until"));
            }
        }
        // Broadcast on the first tick.
        manager.syncNeeded = true;
        return manager;
    }
}
