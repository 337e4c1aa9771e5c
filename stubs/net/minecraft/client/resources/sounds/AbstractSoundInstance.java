// Stand-in for AbstractSoundInstance, written for this project.
package net.minecraft.client.resources.sounds;

public abstract class AbstractSoundInstance implements SoundInstance {
    public int delay;
    public boolean looping;
    public float pitch;
    public float volume;
    public double x;
    public double y;
    public double z;
    public AbstractSoundInstance() {}
}
