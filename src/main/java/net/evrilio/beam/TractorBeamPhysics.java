package net.evrilio.beam;

import dev.ryanhcode.sable.sublevel.system.SubLevelPhysicsSystem;

import it.unimi.dsi.fastutil.objects.ReferenceOpenHashSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerLevel;

/**
 * Tracks the active beams of each server level and runs them on Sable's
 * physics tick.
 */
public final class TractorBeamPhysics {

    /** Weakly keyed so an unloaded level does not keep its beams alive. */
    private static final Map<ServerLevel, Set<TractorBeamBlockEntity>> ACTIVE = new WeakHashMap<>();

    private TractorBeamPhysics() {}

    public static void add(ServerLevel level, TractorBeamBlockEntity be) {
        // One set per level, created when the first beam is added. The set is compared by
        // identity, not equals.
        ACTIVE.computeIfAbsent(level, l -> new ReferenceOpenHashSet<>()).add(be);
    }

    public static void remove(ServerLevel level, TractorBeamBlockEntity be) {
        Set<TractorBeamBlockEntity> set = ACTIVE.get(level);
        // Removing from a level with no set, or removing a beam that is absent, does nothing.
        if (set != null) set.remove(be);
    }

    /** Which beams are currently holding this sub-level, if any. */
    public static List<TractorBeamBlockEntity> holdersOf(ServerLevel level, UUID sublevel) {
        List<TractorBeamBlockEntity> out = new ArrayList<>();
        Set<TractorBeamBlockEntity> set = ACTIVE.get(level);
        if (set != null)
            for (TractorBeamBlockEntity be : set)
                if (!be.isRemoved() && sublevel.equals(be.heldId()))
                    out.add(be);
        return out;
    }

    /** Which beams are currently holding this entity, if any. */
    public static List<TractorBeamBlockEntity> holdersOfEntity(ServerLevel level, UUID entity) {
        List<TractorBeamBlockEntity> out = new ArrayList<>();
        Set<TractorBeamBlockEntity> set = ACTIVE.get(level);
        if (set != null)
            for (TractorBeamBlockEntity be : set)
                if (!be.isRemoved() && entity.equals(be.heldEntityUuid()))
                    out.add(be);
        return out;
    }

    public static void onPhysicsTick(SubLevelPhysicsSystem system, double timeStep) {
        Set<TractorBeamBlockEntity> set = ACTIVE.get(system.getLevel());
        // If the level has no active beams, return before making the copy.
        if (set == null || set.isEmpty()) return;

        // Iterate a copy so the set may change while beams tick.
        for (TractorBeamBlockEntity be : new ArrayList<>(set))
            be.physicsTick(system);
    }
}
