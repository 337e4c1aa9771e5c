// Stand-in for SoundManager, written for this project.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    public SoundManager() {}
    public void play(SoundInstance a0) {}
}
