// Stand-in for PhysicsStaffServerHandler, written for this project.
package dev.simulated_team.simulated.content.physics_staff;

import dev.ryanhcode.sable.sublevel.SubLevel;
import java.util.UUID;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class PhysicsStaffServerHandler extends SavedData {
    public PhysicsStaffServerHandler() {}
    public static PhysicsStaffServerHandler get(ServerLevel a0) { return null; }
    public boolean isLocked(SubLevel a0) { return false; }
    public void removeLock(SubLevel a0) {}
    public void toggleLock(UUID a0) {}
}
