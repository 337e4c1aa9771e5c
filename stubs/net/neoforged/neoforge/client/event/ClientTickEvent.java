// Stand-in for ClientTickEvent, written for this project.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientTickEvent extends Event {
    public ClientTickEvent() {}

    public static class Post extends ClientTickEvent {
        public Post() {}
    }
}
