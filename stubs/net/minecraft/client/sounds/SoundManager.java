// Stand-in for Minecraft's SoundManager, written for this project: keeps every sound it is asked to play and ticks the tickable ones.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

public class SoundManager {
    public final List<SoundInstance> played = new ArrayList<>();

    public void play(SoundInstance sound) { played.add(sound); }

    /** A played sound still running: a tickable one until it stops (one-shot sounds are not timed here). */
    public boolean isActive(SoundInstance sound) {
        return played.contains(sound) && !(sound instanceof TickableSoundInstance t && t.isStopped());
    }

    public void tick() {
        for (SoundInstance sound : new ArrayList<>(played))
            if (sound instanceof TickableSoundInstance t && !t.isStopped()) t.tick();
    }
}
