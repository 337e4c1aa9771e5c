// Stand-in for Simulated's SimServer config, written for this project: holds the physics group.
package dev.simulated_team.simulated.config.server;

import dev.simulated_team.simulated.config.server.physics.SimPhysics;
import net.createmod.catnip.config.ConfigBase;

public class SimServer extends ConfigBase {
    public final SimPhysics physics = new SimPhysics();
}
