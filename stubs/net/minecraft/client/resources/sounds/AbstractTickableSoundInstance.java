// Stand-in for AbstractTickableSoundInstance, written for this project.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractTickableSoundInstance extends AbstractSoundInstance implements TickableSoundInstance {
    public AbstractTickableSoundInstance() {}
    public AbstractTickableSoundInstance(SoundEvent a0, SoundSource a1, RandomSource a2) {}
    public boolean isStopped() { return false; }
    public void stop() {}
}
