// Stand-in for SubLevelContainer, written for this project.
package dev.ryanhcode.sable.api.sublevel;

import dev.ryanhcode.sable.sublevel.SubLevel;
import java.util.List;
import java.util.UUID;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class SubLevelContainer {
    public SubLevelContainer() {}
    public static ClientSubLevelContainer getContainer(ClientLevel a0) { return null; }
    public static SubLevelContainer getContainer(Level a0) { return null; }
    public static ServerSubLevelContainer getContainer(ServerLevel a0) { return null; }
    public List<SubLevel> getAllSubLevels() { return null; }
    public SubLevel getSubLevel(UUID a0) { return null; }
}
