// Stand-in for Simulated's PhysicsStaffClientHandler, written for this project: the client's view of the staff locks, read from the server handler of the same dimension.
package dev.simulated_team.simulated.content.physics_staff;

import java.util.List;
import java.util.UUID;
import net.minecraft.world.level.Level;

public class PhysicsStaffClientHandler {
    /** Simulated syncs the locks to the client; in-process the server handler's set is read directly. */
    protected List<UUID> getLocks(Level level) { return PhysicsStaffServerHandler.locksIn(level.dimension()); }
}
