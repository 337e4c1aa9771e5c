// Stand-in for Create's AllSoundEvents, written for this project: the sound events the mod plays, registered under create: ids.
package com.simibubi.create;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;

public class AllSoundEvents {
    public static final SoundEntry CONTROLLER_PUT = new SoundEntry("controller_put") {};
    public static final SoundEntry CONTROLLER_TAKE = new SoundEntry("controller_take") {};
    public static final SoundEntry WRENCH_ROTATE = new SoundEntry("wrench_rotate") {};

    /** Loads the class, which registers the sounds. */
    public static void register() {}

    public static abstract class SoundEntry {
        private final SoundEvent event;

        protected SoundEntry(String name) {
            event = Registry.register(BuiltInRegistries.SOUND_EVENT, Create.asResource(name),
                    SoundEvent.createVariableRangeEvent(Create.asResource(name)));
        }

        public SoundEvent getMainEvent() { return event; }
    }
}
