package net.evrilio.stasis;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Client-side mirror of the server's frozen set, fed by StasisSync packets.
 */
public final class StasisView {
    /**
     * Each map is replaced, never mutated, by set and clear. Callers holding a returned map keep
     * seeing the old snapshot.
     */
    private static Map<UUID, Long> expiry = new HashMap<>();
    private static Map<Integer, Long> creatures = new HashMap<>();

    private StasisView() {}

    public static void set(Map<UUID, Long> expiry, Map<Integer, Long> creatures) {
        // Replace wholesale with copies of the payload maps.
        StasisView.expiry = new HashMap<>(expiry);
        StasisView.creatures = new HashMap<>(creatures);
    }

    public static void clear() {
        expiry = new HashMap<>();
        creatures = new HashMap<>();
    }

    /** Entity id -> expiry tick. */
    public static Map<Integer, Long> creatures() {
        return creatures;
    }

    /** Expiry tick, or null if the sub-level is not stasis-held. */
    public static Long until(UUID id) {
        // Returns null when the sub-level is absent from the last snapshot.
        return expiry.get(id);
    }

    public static Map<UUID, Long> all() {
        return expiry;
    }
}
