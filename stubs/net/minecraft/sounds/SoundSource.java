// Stand-in for SoundSource, written for this project.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS, NEUTRAL, PLAYERS;
}
