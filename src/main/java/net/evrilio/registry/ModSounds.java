/*
 * Registers every sound event of the mod through one helper. Each path becomes both the registry
 * name and the sound's id via TractorBeams.id. The events are grouped by block: emitter, tethers,
 * stasis gun and controller.
 */
package net.evrilio.registry;

import java.util.function.Supplier;

import net.evrilio.TractorBeams;
import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Sound events for the tractor beam, the stasis gun and the mouse controller.
 */
public final class ModSounds {

    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(Registries.SOUND_EVENT, "create_tractor_beams");

    /**
     * createVariableRangeEvent ties the hearing distance to the volume each sound is played at,
     * instead of using a fixed range.
     */
    private static Supplier<SoundEvent> register(String path) {
        return SOUNDS.register(path,
                () -> SoundEvent.createVariableRangeEvent(TractorBeams.id(path)));
    }

    // Tractor beam emitter
    public static final Supplier<SoundEvent> BEAM_IGNITE = register("block.tractor_beam.ignite");
    /**
     * Paths follow block.<block>.<event>, and renaming one changes the sound's registry id.
     */
    public static final Supplier<SoundEvent> BEAM_EXTINGUISH = register("block.tractor_beam.extinguish");
    public static final Supplier<SoundEvent> BEAM_IDLE = register("block.tractor_beam.idle");
    public static final Supplier<SoundEvent> BEAM_FAIL = register("block.tractor_beam.fail");
    public static final Supplier<SoundEvent> HATCH_OPEN = register("block.tractor_beam.hatch_open");
    public static final Supplier<SoundEvent> HATCH_CLOSE = register("block.tractor_beam.hatch_close");
    // Tethers
    public static final Supplier<SoundEvent> TETHER_WARN = register("block.tractor_beam.tether_warn");
    public static final Supplier<SoundEvent> TETHER_ALARM = register("block.tractor_beam.tether_alarm");
    /**
     * The three tether sounds sit under the tractor_beam path prefix, not a separate one.
     */
    public static final Supplier<SoundEvent> TETHER_SNAP = register("block.tractor_beam.tether_snap");

    // Stasis gun
    public static final Supplier<SoundEvent> STASIS_FIRE = register("block.stasis_gun.fire");
    /**
     * The stasis sounds use the block.stasis_gun prefix, apart from the tractor beam group.
     */
    public static final Supplier<SoundEvent> STASIS_HIT = register("block.stasis_gun.hit");
    public static final Supplier<SoundEvent> STASIS_FIZZLE = register("block.stasis_gun.fizzle");
    /**
     * The field name says END but the registered path ends in release, and lookups by id use the
     * path.
     */
    public static final Supplier<SoundEvent> STASIS_END = register("block.stasis_gun.release");

    // Controller
    public static final Supplier<SoundEvent> CONTROLLER_CLICK = register("block.linked_mouse_keyboard.click");

    private ModSounds() {}
}
