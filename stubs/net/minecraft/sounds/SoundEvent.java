// Stand-in for SoundEvent, written for this project.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    public SoundEvent() {}
    public static SoundEvent createVariableRangeEvent(ResourceLocation a0) { return null; }
}
