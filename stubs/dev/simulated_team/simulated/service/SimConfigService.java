// Stand-in for Simulated's SimConfigService, written for this project: hands out the server config.
package dev.simulated_team.simulated.service;

import dev.simulated_team.simulated.config.server.SimServer;

public interface SimConfigService {
    SimConfigService INSTANCE = new SimConfigService() {
        private final SimServer server = new SimServer();

        public SimServer server() { return server; }
    };

    SimServer server();
}
