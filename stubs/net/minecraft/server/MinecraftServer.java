// Stand-in for Minecraft's MinecraftServer, written for this project: finds the host's server level of a dimension.
package net.minecraft.server;

import java.util.List;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.StandInLauncher;

public class MinecraftServer {
    /** The newest server level of that dimension, or null. */
    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        List<ServerLevel> levels = StandInLauncher.SERVER_LEVELS;
        for (int i = levels.size() - 1; i >= 0; i--)
            if (levels.get(i).dimension().equals(dimension))
                return levels.get(i);
        return null;
    }
}
