// Stand-in for AllSoundEvents, written for this project.
package com.simibubi.create;

import net.minecraft.sounds.SoundEvent;

public class AllSoundEvents {
    public static AllSoundEvents.SoundEntry CONTROLLER_PUT;
    public static AllSoundEvents.SoundEntry CONTROLLER_TAKE;
    public static AllSoundEvents.SoundEntry WRENCH_ROTATE;
    public AllSoundEvents() {}

    public static abstract class SoundEntry {
        public SoundEntry() {}
        public SoundEvent getMainEvent() { return null; }
    }
}
