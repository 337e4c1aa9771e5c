package net.evrilio.stasis;

import java.util.Locale;

import net.evrilio.config.ServerConfig;

/**
 * The weight class of a stasis target by mass, which decides how long a
 * stasis bolt holds it, or whether it holds at all.
 */
public enum StasisClass {
    LIGHT(0x5CFF7A),
    NORMAL(0xFFD23C),
    HEAVY(0xFF4A3A),
    /** Above the configured max mass: the bolt fizzles. */
    TOO_HEAVY(0x9A9A9A);

    public final int color;

    StasisClass(int color) {
        this.color = color;
    }

    public String langKey() {
        return "create_tractor_beams.hud.weight." + this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * A cap of zero or below means no limit, and the creative default of 0.0 makes creative
     * uncapped. Example with the defaults: 160 or less is LIGHT, 161 to 399 is NORMAL, 400 or more
     * up to 1000 is HEAVY, and above 1000 is TOO_HEAVY.
     */
    public static StasisClass of(double mass, boolean creative) {
        double cap = creative
                ? ServerConfig.safe(ServerConfig.CREATIVE_STASIS_MAX_MASS, 0.0)
                : ServerConfig.safe(ServerConfig.STASIS_MAX_MASS, 1000.0);
        if (cap > 0.0 && mass > cap) {
            return TOO_HEAVY;
        }
        double light = ServerConfig.safe(ServerConfig.STASIS_LIGHT_MASS, 160.0);
        // The heavy threshold is clamped up to the light one, so a misconfigured heavy value below
        // light makes NORMAL empty instead of overlapping.
        double heavy = Math.max(light, ServerConfig.safe(ServerConfig.STASIS_HEAVY_MASS, 400.0));
        if (mass <= light) {
            return LIGHT;
        }
        return mass < heavy ? NORMAL : HEAVY;
    }

    /** Stasis duration in seconds; zero means the target is too heavy. */
    public static double seconds(double mass, boolean creative) {
        StasisClass cls = of(mass, creative);
        if (cls == TOO_HEAVY) {
            return 0.0;
        }
        // Creative ignores the weight class and uses one fixed duration.
        if (creative) {
            return ServerConfig.safe(ServerConfig.CREATIVE_STASIS_SECONDS, 300.0);
        }
        return switch (cls) {
            case LIGHT -> ServerConfig.safe(ServerConfig.STASIS_LIGHT_SECONDS, 180.0);
            case NORMAL -> ServerConfig.safe(ServerConfig.STASIS_NORMAL_SECONDS, 60.0);
            default -> {
                double heavy = ServerConfig.safe(ServerConfig.STASIS_HEAVY_MASS, 400.0);
                // Time shrinks with mass as heavy divided by mass, clamped to between 0.4 and 1.
                // Example: mass 800 with heavy at 400 gives 0.5, which is 5 seconds. Mass 2000 is
                // clamped to 0.4, which is 4 seconds. The 1e-6 floor avoids division by zero.
                double scale = Math.max(0.4, Math.min(1.0, heavy / Math.max(mass, 1.0e-6)));
                yield ServerConfig.safe(ServerConfig.STASIS_HEAVY_SECONDS, 10.0) * scale;
            }
        };
    }
}
