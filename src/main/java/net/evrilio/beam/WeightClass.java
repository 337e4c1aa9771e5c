package net.evrilio.beam;

/**
 * Mass brackets for held objects and the beam handling used for each.
 */
public enum WeightClass {

    /**
     * Argument order follows the constructor: pull, drag, speedDrag, maxSpeed, rotateFactor,
     * rotateResponse, color. This is not the order the fields are declared in.
     */
    LIGHT (0.00, 0.00, 0.0, 0.0, 1.0, 1.000, 0x5CFF7A),
    NORMAL(0.20, 0.35, 0.35, 1.2, 0.55, 0.300, 0xFFD23C),
    HEAVY (0.05, 0.25, 1.4, 0.4, 0.25, 0.070, 0xFF4A3A);

    public final double rotateFactor;

    public final double rotateResponse;

    public final double pull;

    public final double drag;

    public final double speedDrag;

    public final double maxSpeed;

    /**
     * Keep the parameter order matching the constant rows above. Reordering it silently swaps
     * handling values between fields.
     */
    WeightClass(double pull, double drag, double speedDrag, double maxSpeed, double rotateFactor, double rotateResponse,
                int color) {
        this.rotateFactor = rotateFactor;
        this.rotateResponse = rotateResponse;
        this.pull = pull;
        this.drag = drag;
        this.speedDrag = speedDrag;
        this.maxSpeed = maxSpeed;
        this.color = color;
    }

    public String langKey() {
        return "create_tractor_beams.hud.weight." + name().toLowerCase(java.util.Locale.ROOT);
    }

    /** Display colour as 0xRRGGBB. */
    public final int color;

    /**
     * Light up to the configured light mass, heavy from the heavy mass on,
     * normal in between.
     */
    public static WeightClass of(double tonnes) {
        double light = net.evrilio.config.ServerConfig
                .safe(net.evrilio.config.ServerConfig.LIGHT_MASS, 16.0);
        // Heavy is raised to at least light. If the configured heavy mass is at or below light,
        // NORMAL can never occur.
        double heavy = Math.max(light, net.evrilio.config.ServerConfig
                .safe(net.evrilio.config.ServerConfig.HEAVY_MASS, 40.0));
        // With the defaults 16 and 40: 16 t gives LIGHT, 39.9 t gives NORMAL, and 40 t gives
        // HEAVY.
        return tonnes <= light ? LIGHT : tonnes < heavy ? NORMAL : HEAVY;
    }

    /**
     * 1 up to the heavy mass, then falling off inversely with mass, never
     * below 0.4.
     */
    public static double heaviness(double tonnes) {
        // A floor of 0.1 keeps the ratio below positive even if the configured mass is zero or
        // negative.
        double heavy = Math.max(0.1, net.evrilio.config.ServerConfig
                .safe(net.evrilio.config.ServerConfig.HEAVY_MASS, 40.0));
        // With the default of 40, 80 t gives 0.5, while 200 t gives 0.2, which is raised to 0.4.
        return tonnes <= heavy ? 1.0 : Math.max(0.4, heavy / tonnes);
    }
}
