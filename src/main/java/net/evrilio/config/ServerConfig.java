/*
 * Declares the server-side tuning for tractor beams, stasis guns and grabbed creatures as one
 * NeoForge config spec. It is nested under a single tractor_beam section with subsections for
 * power, reach, handling, strength, targeting, stasis gun, tether and creatures. All values are
 * created in the static block, and the spec is built once the outer section is popped. The safe
 * helpers wrap reads of a double or int value, so a read made before the config is usable returns
 * a caller-given fallback instead of failing.
 */
package net.evrilio.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/** Tunable behaviour of beams, for crafted and creative versions alike. */
public final class ServerConfig {
    /**
     * Assigned last, after every value below has been defined on the same builder.
     */
    public static final ModConfigSpec SPEC;

    // --- power ---
    public static final ModConfigSpec.IntValue MIN_RPM;
    /**
     * With the defaults minRpm 128 and fullRangeRpm 256, the stated linear scaling puts 192 RPM
     * halfway, which would give a reach of 40 between maxRange 30 and maxRangeAtFullSpeed 50.
     */
    public static final ModConfigSpec.IntValue FULL_RANGE_RPM;
    public static final ModConfigSpec.DoubleValue STRESS_IMPACT;

    // --- reach ---
    public static final ModConfigSpec.DoubleValue MAX_RANGE;
    public static final ModConfigSpec.DoubleValue MAX_RANGE_FULL_SPEED;
    public static final ModConfigSpec.DoubleValue CREATIVE_MAX_RANGE;
    /**
     * The spec checks each number against its own range only; nothing here keeps minRange below
     * the reach values or maxRange below maxRangeAtFullSpeed.
     */
    public static final ModConfigSpec.DoubleValue MIN_RANGE;

    // --- gimbal handling ---
    public static final ModConfigSpec.DoubleValue AIM_SPEED;
    public static final ModConfigSpec.DoubleValue EXTRA_DOWN_ANGLE;
    public static final ModConfigSpec.DoubleValue RANGE_SPEED;
    public static final ModConfigSpec.DoubleValue ROTATE_SPEED;
    /** Contraptions up to this mass are "light": they follow the beam instantly. */
    public static final ModConfigSpec.DoubleValue LIGHT_MASS;
    /** Slowest the gimbal can get when holding something heavy. */
    public static final ModConfigSpec.DoubleValue HEAVY_TURN_FACTOR;

    // --- strength ---
    public static final ModConfigSpec.DoubleValue MAX_CARRY_MASS;
    /**
     * Defaults to 0, so per its description the Creative Tractor Beam has no lift limit unless
     * this is raised.
     */
    public static final ModConfigSpec.DoubleValue CREATIVE_MAX_CARRY_MASS;
    public static final ModConfigSpec.DoubleValue STIFFNESS_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue SURVIVAL_MAX_FORCE;
    /**
     * The range starts at 1.0, so the release distance is never shorter than the reach itself; at
     * the default 1.5, a beam with reach 30 lets go beyond 45 blocks.
     */
    public static final ModConfigSpec.DoubleValue RELEASE_DISTANCE_FACTOR;

    // --- tether strain (beams drop what they hold when blocked or strained too long) ---
    public static final ModConfigSpec.BooleanValue TETHER_CAN_BREAK;
    public static final ModConfigSpec.DoubleValue TETHER_INTERRUPT_SECONDS;
    /**
     * With the defaults, a tether that stays blocked spends 3 seconds interrupted and 2 seconds
     * breaking, so the load drops 5 seconds (100 ticks at the usual 20 per second) after the
     * trouble began. Both may be set to 0.
     */
    public static final ModConfigSpec.DoubleValue TETHER_BREAK_SECONDS;
    /** Blocks behind the beam's line where a held load counts as "trailing off". */
    public static final ModConfigSpec.DoubleValue TETHER_STRAIN_DISTANCE;
    /** Degrees between load and aim line past which the tether counts as strained. */
    public static final ModConfigSpec.DoubleValue TETHER_STRAIN_ANGLE;
    /** From this mass on a contraption is "heavy": slow to get moving, drags on fast turns. */
    public static final ModConfigSpec.DoubleValue HEAVY_MASS;

    // --- targeting ---
    public static final ModConfigSpec.BooleanValue GRAB_WHOLE_OBJECT;
    /** false: the Grab frequency toggles (one press grabs, the next press drops); true: hold to grab. */
    public static final ModConfigSpec.BooleanValue HOLD_TO_GRAB;

    // --- stasis gun ---
    public static final ModConfigSpec.IntValue STASIS_COOLDOWN;
    /**
     * At the default 1.5 blocks per tick, a bolt covers the 30-block craftable reach in 20 ticks.
     */
    public static final ModConfigSpec.DoubleValue STASIS_BOLT_SPEED;
    /** Up to this mass a contraption freezes for stasisLightSeconds... */
    public static final ModConfigSpec.DoubleValue STASIS_LIGHT_MASS;
    /** ...up to this it freezes for stasisNormalSeconds, anything heavier for stasisHeavySeconds. */
    public static final ModConfigSpec.DoubleValue STASIS_HEAVY_MASS;
    /** Heaviest contraption the craftable gun can freeze at all (0 = no limit). */
    public static final ModConfigSpec.DoubleValue STASIS_MAX_MASS;
    public static final ModConfigSpec.DoubleValue STASIS_LIGHT_SECONDS;
    public static final ModConfigSpec.DoubleValue STASIS_NORMAL_SECONDS;
    /** How long the gun freezes a HEAVY contraption. Heavier ones freeze for less (40% at 2.5x mass). */
    public static final ModConfigSpec.DoubleValue STASIS_HEAVY_SECONDS;
    /** How long the Creative Stasis Gun freezes anything (long, but not forever). */
    public static final ModConfigSpec.DoubleValue CREATIVE_STASIS_SECONDS;
    /**
     * Like creativeMaxCarryMass, this defaults to 0, which its description reads as no limit.
     */
    public static final ModConfigSpec.DoubleValue CREATIVE_STASIS_MAX_MASS;
    /** Stasis bolts get their own reach. */
    public static final ModConfigSpec.DoubleValue STASIS_MAX_RANGE;
    public static final ModConfigSpec.DoubleValue STASIS_MAX_RANGE_FULL_SPEED;
    public static final ModConfigSpec.BooleanValue STASIS_AFFECTS_CREATURES;
    /** Most tractor beams that can hold one contraption / mob / player at the same time (0 = no limit). */
    public static final ModConfigSpec.IntValue MAX_BEAMS_PER_OBJECT;
    /**
     * Its range caps creature freezes at 600 seconds, far below the 86400 allowed for
     * contraptions.
     */
    public static final ModConfigSpec.DoubleValue STASIS_CREATURE_SECONDS;

    // --- creatures ---
    public static final ModConfigSpec.BooleanValue GRAB_MOBS;
    public static final ModConfigSpec.BooleanValue GRAB_PLAYERS;
    /**
     * The default 1.5 blocks per tick is 30 blocks per second.
     */
    public static final ModConfigSpec.DoubleValue ENTITY_MAX_SPEED;

    static {
        // Every push below must be paired with a pop, and each field is assigned exactly once in
        // this block, as Java requires for static finals.
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();

        // Outer section that every subsection below sits inside, so the TOML path of minRpm is
        // tractor_beam.power.minRpm.
        b.push("tractor_beam");

        b.push("power");
        MIN_RPM = b.comment("Minimum shaft speed (RPM) the craftable Tractor Beam needs to start up.")
                .defineInRange("minRpm", 128, 1, 256);
        // Its range reaches 1024 while minRpm stops at 256, and nothing here requires it to exceed
        // minRpm.
        FULL_RANGE_RPM = b.comment("Shaft speed at which the beam reaches maxRangeAtFullSpeed. Reach scales linearly from minRpm up to this.")
                .defineInRange("fullRangeRpm", 256, 1, 1024);
        // Per its description this is counted per RPM, so at the default 8.0 a beam turning at 128
        // RPM would account for 1024 stress units.
        STRESS_IMPACT = b.comment("Stress impact per RPM (Create stress units).")
                .defineInRange("stressImpact", 8.0, 0.0, 1024.0);
        b.pop();

        b.push("reach");
        MAX_RANGE = b.comment("Reach (blocks) of the craftable Tractor Beam at minRpm.")
                .defineInRange("maxRange", 30.0, 4.0, 512.0);
        MAX_RANGE_FULL_SPEED = b.comment("Reach (blocks) of the craftable Tractor Beam at fullRangeRpm.")
                .defineInRange("maxRangeAtFullSpeed", 50.0, 4.0, 512.0);
        CREATIVE_MAX_RANGE = b.comment("Reach (blocks) of the Creative (preset) Tractor Beam.")
                .defineInRange("creativeMaxRange", 50.0, 4.0, 1024.0);
        MIN_RANGE = b.comment("Closest a held object can be pulled towards the emitter (blocks).")
                .defineInRange("minRange", 2.5, 1.0, 64.0);
        b.pop();

        b.push("handling");
        AIM_SPEED = b.comment("Gimbal turn rate in degrees per tick at full (15) link signal strength, while empty or holding something light.")
                .defineInRange("aimSpeed", 3.0, 0.1, 45.0);
        EXTRA_DOWN_ANGLE = b.comment("How many degrees past its mounting plane the barrel may tilt (to reach things just in front of / below it).")
                .defineInRange("extraDownAngle", 45.0, 0.0, 80.0);
        RANGE_SPEED = b.comment("Pull / push speed in blocks per tick at full (15) link signal strength.")
                .defineInRange("rangeSpeed", 0.5, 0.01, 8.0);
        ROTATE_SPEED = b.comment("Held object rotation rate in degrees per tick at full (15) link signal strength.")
                .defineInRange("rotateSpeed", 4.5, 0.1, 45.0);
        // Together with heavyMass, which is defined under tether, this splits masses into three
        // classes: with the defaults 16 and 40, a mass of 10 is light, 30 is normal and 50 is
        // heavy. Nothing enforces lightMass below heavyMass.
        LIGHT_MASS = b.comment("Contraptions up to this mass are LIGHT: they follow the beam instantly (see heavyMass for the other classes).",
                        "Sable masses: most blocks weigh 1.0, stone-likes 2.0, slabs half.")
                .defineInRange("lightMass", 16.0, 0.1, 100000.0);
        // Per its description this is the lowest fraction of aimSpeed, so the default 1.0 leaves
        // heavy loads turning at full aimSpeed, while 0.25 would let them slow to a quarter.
        HEAVY_TURN_FACTOR = b.comment("Slowest the gimbal can get when holding something heavy (fraction of aimSpeed).")
                .defineInRange("heavyTurnFactor", 1.0, 0.01, 1.0);
        b.pop();

        b.push("strength");
        // Capacities add up across beams, so with the default 100 a contraption of mass 250 needs
        // three craftable beams holding it before it moves.
        MAX_CARRY_MASS = b.comment("Lift capacity (Sable mass) of one craftable Tractor Beam. Heavier contraptions stay latched but do not move until enough beams hold them: the capacities of all beams on one contraption add up. 0 = unlimited.",
                        "Default 100: enough for a maximum-size Create item vault (3x3x9, which weighs a little over 81).")
                .defineInRange("maxCarryMass", 100.0, 0.0, 1_000_000_000.0);
        CREATIVE_MAX_CARRY_MASS = b.comment("Heaviest contraption the Creative Tractor Beam can lift. 0 = unlimited.")
                .defineInRange("creativeMaxCarryMass", 0.0, 0.0, 1_000_000_000.0);
        // Declared among the stasis fields but defined here in the strength section, so its key
        // lives under tractor_beam.strength.
        MAX_BEAMS_PER_OBJECT = b.comment("Most tractor beams that can hold one contraption, mob or player at the same time. 0 = no limit.")
                .defineInRange("maxBeamsPerObject", 10, 0, 1000);
        STIFFNESS_MULTIPLIER = b.comment("Multiplier on the spring stiffness/damping borrowed from the Creative Physics Staff config.")
                .defineInRange("stiffnessMultiplier", 1.0, 0.01, 100.0);
        // The upper bound is Double.MAX_VALUE, so any non-negative cap is accepted.
        SURVIVAL_MAX_FORCE = b.comment("Optional motor force cap of the craftable Tractor Beam (Sable physics units). 0 = no cap.")
                .defineInRange("survivalMaxForce", 0.0, 0.0, Double.MAX_VALUE);
        RELEASE_DISTANCE_FACTOR = b.comment("The beam lets go if the held point ends up further than its reach * this factor (e.g. snagged).")
                .defineInRange("releaseDistanceFactor", 1.5, 1.0, 10.0);
        b.pop();

        b.push("targeting");
        GRAB_WHOLE_OBJECT = b.comment("true: beams target the whole contraption (outlined as a box) and hold it by its centre of mass.",
                        "false: they latch on to the single block they hit, like the Creative Physics Staff.")
                .define("grabWholeObject", true);
        HOLD_TO_GRAB = b.comment("false: the Grab frequency toggles - one press grabs, the next press drops (like a click).",
                        "true: hold to grab - the beam holds on only while the Grab frequency is powered and drops as soon as it stops.")
                .define("holdToGrab", false);
        b.pop();

        b.push("stasis_gun");
        // The default 80 ticks is 4 seconds at 20 ticks per second.
        STASIS_COOLDOWN = b.comment("Ticks between stasis gun shots.")
                .defineInRange("stasisCooldownTicks", 80, 1, 1200);
        STASIS_BOLT_SPEED = b.comment("Stasis bolt speed in blocks per tick. Bolts fly as far as the gun's reach.")
                .defineInRange("stasisBoltSpeed", 1.5, 0.1, 10.0);
        // With the default classes and durations, mass 100 is light (180 s), 300 is normal (60 s)
        // and 500 is heavy.
        STASIS_LIGHT_MASS = b.comment("Stasis weight classes (Sable mass / kpg): up to this is LIGHT...")
                .defineInRange("stasisLightMass", 160.0, 0.1, 1_000_000_000.0);
        STASIS_HEAVY_MASS = b.comment("...up to this is NORMAL, and from here on HEAVY (about a light airship).")
                .defineInRange("stasisHeavyMass", 400.0, 0.1, 1_000_000_000.0);
        STASIS_MAX_MASS = b.comment("Heaviest contraption the craftable stasis gun can freeze at all. 0 = no limit.")
                .defineInRange("stasisMaxMass", 1000.0, 0.0, 1_000_000_000.0);
        STASIS_LIGHT_SECONDS = b.comment("How long (seconds) the craftable stasis gun freezes a LIGHT contraption.")
                .defineInRange("stasisLightSeconds", 180.0, 0.5, 86400.0);
        STASIS_NORMAL_SECONDS = b.comment("How long it freezes a NORMAL contraption.")
                .defineInRange("stasisNormalSeconds", 60.0, 0.5, 86400.0);
        // Per the description, the default 10 seconds applies at mass 400 and falls to 4 seconds
        // at 1000, which is also the default stasisMaxMass.
        STASIS_HEAVY_SECONDS = b.comment("How long it freezes a HEAVY contraption at stasisHeavyMass. Heavier ones get less, down to 40% at 2.5x.")
                .defineInRange("stasisHeavySeconds", 10.0, 0.5, 86400.0);
        CREATIVE_STASIS_SECONDS = b.comment("How long (seconds) the Creative Stasis Gun freezes anything. Long, but not forever.")
                .defineInRange("creativeStasisSeconds", 300.0, 0.5, 86400.0);
        CREATIVE_STASIS_MAX_MASS = b.comment("Heaviest contraption the Creative Stasis Gun can freeze. 0 = no limit.")
                .defineInRange("creativeStasisMaxMass", 0.0, 0.0, 1_000_000_000.0);
        STASIS_MAX_RANGE = b.comment("Reach (blocks) of the craftable Stasis Gun at minRpm.")
                .defineInRange("stasisMaxRange", 30.0, 4.0, 512.0);
        STASIS_MAX_RANGE_FULL_SPEED = b.comment("Reach (blocks) of the craftable Stasis Gun at fullRangeRpm (scales linearly in between).")
                .defineInRange("stasisMaxRangeAtFullSpeed", 50.0, 4.0, 512.0);
        STASIS_AFFECTS_CREATURES = b.comment("Whether stasis bolts also freeze mobs and players.")
                .define("stasisAffectsCreatures", true);
        STASIS_CREATURE_SECONDS = b.comment("How long (seconds) a stasis bolt holds a mob or player in place.")
                .defineInRange("stasisCreatureSeconds", 5.0, 0.5, 600.0);
        b.pop();

        b.push("tether");
        TETHER_CAN_BREAK = b.comment("Whether a blocked or over-strained tether eventually breaks and drops what it holds.")
                .define("tetherCanBreak", true);
        // Per the descriptions, the interrupt and break phases run one after the other, and both
        // only matter while tetherCanBreak is true.
        TETHER_INTERRUPT_SECONDS = b.comment("How long a tether can stay blocked / strained (shown yellow, \"Tether interrupted\") before it starts breaking.")
                .defineInRange("tetherInterruptSeconds", 3.0, 0.0, 60.0);
        TETHER_BREAK_SECONDS = b.comment("How long the breaking phase (flashing red, \"Tether breaking\") lasts before the beam lets go.")
                .defineInRange("tetherBreakSeconds", 2.0, 0.0, 60.0);
        TETHER_STRAIN_DISTANCE = b.comment("How far (blocks) a held load may trail behind where the beam is aiming before the tether counts as strained.")
                .defineInRange("tetherStrainDistance", 12.0, 0.5, 128.0);
        // Strain has two triggers, this angle and tetherStrainDistance, and per the descriptions
        // either one alone counts.
        TETHER_STRAIN_ANGLE = b.comment("The tether is also strained once the load trails this many degrees off the beam's aim (roughly off screen in the beam's camera).")
                .defineInRange("tetherStrainAngle", 70.0, 5.0, 180.0);
        // Defined under tether, although it forms the weight classes together with lightMass in
        // handling.
        HEAVY_MASS = b.comment("Weight classes: up to lightMass is LIGHT (follows the aim instantly), up to this is NORMAL (a little momentum),",
                        "and from this on HEAVY (slow to get going, drags behind fast swings, and gets more sluggish the heavier it is).")
                .defineInRange("heavyMass", 40.0, 0.1, 1_000_000_000.0);
        b.pop();

        b.push("creatures");
        GRAB_MOBS = b.comment("Whether tractor beams can pick up mobs and animals.")
                .define("grabMobs", true);
        GRAB_PLAYERS = b.comment("Whether tractor beams can pick up players.")
                .define("grabPlayers", true);
        ENTITY_MAX_SPEED = b.comment("Fastest a held mob / player is dragged, in blocks per tick.")
                .defineInRange("entityMaxSpeed", 1.5, 0.1, 10.0);
        b.pop();

        // Closes the outer tractor_beam section opened at the top, so every push has its pop
        // before build.
        b.pop();

        SPEC = b.build();
    }

    /**
     * Never instantiated; everything is static.
     */
    private ServerConfig() {}

    /** Config reads can throw very early in startup (before the config is loaded) – be safe. */
    public static double safe(ModConfigSpec.DoubleValue value, double fallback) {
        // Catches Throwable, so any failure of get, errors included, yields the fallback. A value
        // read normally is unboxed from Double to double.
        try {
            return value.get();
        } catch (Throwable t) {
            return fallback;
        }
    }

    /**
     * Same pattern for integer values: for example, safe(MIN_RPM, 128) returns 128 if the read
     * fails.
     */
    public static int safe(ModConfigSpec.IntValue value, int fallback) {
        try {
            return value.get();
        } catch (Throwable t) {
            return fallback;
        }
    }
}
