// Stand-in for TickableSoundInstance, written for this project.
package net.minecraft.client.resources.sounds;

public interface TickableSoundInstance extends SoundInstance {
    default void tick() {}
}
