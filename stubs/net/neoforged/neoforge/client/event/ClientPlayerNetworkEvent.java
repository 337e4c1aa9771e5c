// Stand-in for NeoForge's ClientPlayerNetworkEvent, written for this project: the client leaving a world or server.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientPlayerNetworkEvent extends Event {
    public static class LoggingOut extends ClientPlayerNetworkEvent {
    }
}
