package net.evrilio.beam;

/**
 * Every command channel a controller can write to a beam — the shared vocabulary of the control system.
 */
public enum BeamChannel {
    GRAB("grab"),
    AIM_LEFT("aim_left"), AIM_RIGHT("aim_right"), AIM_UP("aim_up"), AIM_DOWN("aim_down"),
    RANGE_IN("range_in"), RANGE_OUT("range_out"),
    YAW_LEFT("yaw_left"), YAW_RIGHT("yaw_right"), PITCH_UP("pitch_up"), PITCH_DOWN("pitch_down"),
    ROLL_LEFT("roll_left"), ROLL_RIGHT("roll_right"),
    CAMERA("camera");

    /**
     * Cached once, since values() returns a new array on every call.
     */
    public static final BeamChannel[] VALUES = values();
    /**
     * COUNT equals VALUES.length, so any per-channel array sized with it follows the declaration
     * order; reordering or inserting constants shifts those indices.
     */
    public static final int COUNT = VALUES.length;

    /** Stable id, used in translation keys. */
    public final String id;

    BeamChannel(String id) { this.id = id; }

    public String translationKey() { return "create_tractor_beams.channel." + id; }

    /**
     * Stasis Gun controls: grab, aim and camera only — no tether range or rotation channels.
     */
    public static final BeamChannel[] STASIS = {GRAB, AIM_LEFT, AIM_RIGHT, AIM_UP, AIM_DOWN, CAMERA};

    /** The channel list offered in stasis mode or otherwise. */
    public static BeamChannel[] shownFor(boolean stasisMode) { return stasisMode ? STASIS : VALUES; }

    /** Display key: in stasis mode the grab channel is shown as "fire"; otherwise {@link #translationKey()}. */
    public String translationKey(boolean stasisMode) {
        // Only GRAB is relabelled, and only in stasis mode.
        return stasisMode && this == GRAB ? "create_tractor_beams.channel.fire" : translationKey();
    }
}
