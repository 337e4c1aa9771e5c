// Stand-in for PhysicsStaffClientHandler, written for this project.
package dev.simulated_team.simulated.content.physics_staff;

import java.util.List;
import java.util.UUID;
import net.minecraft.world.level.Level;

public class PhysicsStaffClientHandler {
    public PhysicsStaffClientHandler() {}
    protected List<UUID> getLocks(Level a0) { return null; }
}
