// Stand-in for LevelTickEvent, written for this project.
package net.neoforged.neoforge.event.tick;

import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;

public abstract class LevelTickEvent extends Event {
    public LevelTickEvent() {}
    public Level getLevel() { return null; }

    public static class Post extends LevelTickEvent {
        public Post() {}
    }
}
