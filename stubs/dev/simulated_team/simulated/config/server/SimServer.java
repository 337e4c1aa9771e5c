// Stand-in for SimServer, written for this project.
package dev.simulated_team.simulated.config.server;

import dev.simulated_team.simulated.config.server.physics.SimPhysics;
import net.createmod.catnip.config.ConfigBase;

public class SimServer extends ConfigBase {
    public SimPhysics physics;
    public SimServer() {}
}
