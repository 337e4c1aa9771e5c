// Stand-in for PlayerEvent, written for this project.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public abstract class PlayerEvent extends Event {
    public PlayerEvent() {}
    public Player getEntity() { return null; }

    public static class PlayerChangedDimensionEvent extends PlayerEvent {
        public PlayerChangedDimensionEvent() {}
    }

    public static class PlayerLoggedInEvent extends PlayerEvent {
        public PlayerLoggedInEvent() {}
    }

    public static class PlayerRespawnEvent extends PlayerEvent {
        public PlayerRespawnEvent() {}
    }
}
