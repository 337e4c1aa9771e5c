// Stand-in for SoundType, written for this project.
package net.minecraft.world.level.block;

public class SoundType {
    public static SoundType COPPER;
    public static SoundType NETHERITE_BLOCK;
    public SoundType() {}
}
