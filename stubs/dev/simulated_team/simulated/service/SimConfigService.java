// Stand-in for SimConfigService, written for this project.
package dev.simulated_team.simulated.service;

import dev.simulated_team.simulated.config.server.SimServer;

public interface SimConfigService {
    SimConfigService INSTANCE = null;
    default SimServer server() { return null; }
}
