// Stand-in for Minecraft's ServerLevel, written for this project: the server's level, with its saved data and particles sent to players.
package net.minecraft.server.level;

import java.util.List;
import java.util.UUID;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level {
    private final DimensionDataStorage dataStorage = new DimensionDataStorage(registryAccess());

    public ServerLevel(ResourceKey<Level> dimension) {
        super(dimension, false);
        net.neoforged.fml.loading.StandInLauncher.SERVER_LEVELS.add(this); // the host's server levels (network lookups)
    }

    /** Saved data; a test saves it with {@code save()} and loads that into another level's storage with {@code load}. */
    public DimensionDataStorage getDataStorage() { return dataStorage; }

    @Override
    public List<ServerPlayer> players() {
        return entities.stream().filter(e -> e instanceof ServerPlayer).map(e -> (ServerPlayer) e).toList();
    }

    public Entity getEntity(UUID uuid) {
        return entities.stream().filter(e -> e.getUUID().equals(uuid)).findFirst().orElse(null);
    }

    /** Kept in {@code particles}; returns how many players it went to, as the game does. */
    public <T extends ParticleOptions> int sendParticles(T options, double x, double y, double z, int count,
                                                         double xDist, double yDist, double zDist, double speed) {
        particles.add(new SpawnedParticle(options, new Vec3(x, y, z), new Vec3(xDist, yDist, zDist), count, speed));
        // Every player in the level is counted here; vanilla counts only those near enough to be
        // sent the particles.
        return players().size();
    }
}
