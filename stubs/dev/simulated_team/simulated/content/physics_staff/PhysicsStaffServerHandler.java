// Stand-in for Simulated's PhysicsStaffServerHandler, written for this project: a level's set of locked sub-levels, kept as saved data.
package dev.simulated_team.simulated.content.physics_staff;

import dev.ryanhcode.sable.sublevel.SubLevel;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

public class PhysicsStaffServerHandler extends SavedData {
    /** The handler last fetched for each dimension, for the client side of the same dimension. */
    private static final Map<ResourceKey<Level>, PhysicsStaffServerHandler> BY_DIMENSION = new HashMap<>();
    private final Set<UUID> locks = new LinkedHashSet<>();

    public static PhysicsStaffServerHandler get(ServerLevel level) {
        PhysicsStaffServerHandler handler = level.getDataStorage().computeIfAbsent(
                new Factory<>(PhysicsStaffServerHandler::new, PhysicsStaffServerHandler::load, null), "simulated_physics_staff");
        BY_DIMENSION.put(level.dimension(), handler);
        return handler;
    }

    /** The locked sub-levels of a dimension (empty when its server handler was never fetched). */
    public static List<UUID> locksIn(ResourceKey<Level> dimension) {
        PhysicsStaffServerHandler handler = BY_DIMENSION.get(dimension);
        return handler == null ? List.of() : List.copyOf(handler.locks);
    }

    private static PhysicsStaffServerHandler load(CompoundTag tag, HolderLookup.Provider registries) {
        PhysicsStaffServerHandler handler = new PhysicsStaffServerHandler();
        for (int i = 0; i < tag.getInt("count"); i++) handler.locks.add(tag.getUUID("lock" + i));
        return handler;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        int i = 0;
        for (UUID id : locks) tag.putUUID("lock" + i++, id);
        tag.putInt("count", i);
        return tag;
    }

    public boolean isLocked(SubLevel sub) {
        return locks.contains(sub.getUniqueId());
    }

    public void toggleLock(UUID id) {
        if (!locks.remove(id)) locks.add(id);
        setDirty();
    }

    public void removeLock(SubLevel sub) {
        if (locks.remove(sub.getUniqueId())) setDirty();
    }
}
