// Stand-in for SimulatedClient, written for this project.
package dev.simulated_team.simulated;

import dev.simulated_team.simulated.content.physics_staff.PhysicsStaffClientHandler;

public class SimulatedClient {
    public static PhysicsStaffClientHandler PHYSICS_STAFF_CLIENT_HANDLER;
    public SimulatedClient() {}
}
