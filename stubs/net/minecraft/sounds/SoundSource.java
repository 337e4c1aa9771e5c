// Stand-in for Minecraft's SoundSource, written for this project: the sound categories the mod plays in.
package net.minecraft.sounds;

public enum SoundSource {
    /**
     * Only three of vanilla's categories, so the ordinals differ.
     */
    BLOCKS, NEUTRAL, PLAYERS;
}
