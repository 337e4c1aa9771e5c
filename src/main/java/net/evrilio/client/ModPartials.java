package net.evrilio.client;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;

import java.util.HashMap;
import java.util.Map;

import net.evrilio.TractorBeams;
import net.evrilio.beam.BeamCasings;

/**
 * Client-side partial models for the tractor beam's moving parts, its per-casing housing, and the
 * animated parts of the linked mouse and keyboard.
 */
public final class ModPartials {

    public static final PartialModel YOKE = of("yoke");
    public static final PartialModel HINGE_COLLAR_W = of("hinge_collar_w");
    public static final PartialModel HINGE_COLLAR_E = of("hinge_collar_e");
    public static final PartialModel HINGE_PIN_W = of("hinge_pin_w");
    public static final PartialModel HINGE_PIN_E = of("hinge_pin_e");

    public static final PartialModel BARREL = of("barrel");
    public static final PartialModel LENS = of("lens");
    public static final PartialModel NOZZLE = of("nozzle");

    // Camera attachment on the barrel; the LED blinks while the camera is on.
    public static final PartialModel CAMERA = of("camera");
    public static final PartialModel CAMERA_LENS = of("camera_lens");
    public static final PartialModel CAMERA_LED = of("camera_led");

    // Stasis variant parts, used in place of barrel/nozzle/lens.
    public static final PartialModel STASIS_BARREL = of("stasis_barrel");
    public static final PartialModel STASIS_NOZZLE = of("stasis_nozzle");
    public static final PartialModel STASIS_CORE = of("stasis_core");
    public static final PartialModel STASIS_TRIM = of("stasis_trim");

    // Animated parts of the linked mouse and keyboard.
    public static final PartialModel KEYCAP = ctrl("keycap");
    public static final PartialModel SPACEBAR = ctrl("spacebar");
    public static final PartialModel MOUSE_LEFT = ctrl("mouse_left");
    public static final PartialModel MOUSE_RIGHT = ctrl("mouse_right");
    public static final PartialModel STICK = ctrl("stick");
    public static final PartialModel SCREEN = ctrl("screen");

    // Indices into each casing's housing array; five north and five south slats follow the bases.
    public static final int BASE = 0;
    public static final int BAND2 = 1;
    public static final int BAND3 = 2;
    public static final int BASE_SOLID = 3;
    public static final int SLAT_N = 4;
    public static final int SLAT_S = 9;

    /** Housing parts per casing material. */
    public static final Map<String, PartialModel[]> HOUSING = new HashMap<>();

    static {
        // One housing array is built per casing material at class init, so every material's
        // partials are registered before models bake.
        for (String material : BeamCasings.MATERIALS.keySet()) {
            String prefix = "housing/" + material + "/";
            // Fourteen slots: four base parts at 0..3, north slats at 4..8, south slats at 9..13.
            // SLAT_S must stay SLAT_N + 5 or the two slat runs overlap.
            PartialModel[] models = new PartialModel[14];
            models[BASE] = of(prefix + "base");
            models[BAND2] = of(prefix + "band2");
            models[BAND3] = of(prefix + "band3");
            models[BASE_SOLID] = of(prefix + "base_solid");
            // Slat files are numbered 0..4 per side; the loop count must match the five slats the
            // renderer draws.
            for (int i = 0; i < 5; i++) {
                models[SLAT_N + i] = of(prefix + "slat_n" + i);
                models[SLAT_S + i] = of(prefix + "slat_s" + i);
            }
            HOUSING.put(material, models);
        }
    }

    /**
     * Mouse and keyboard parts live under their own model folder, apart from the tractor beam
     * parts.
     */
    private static PartialModel ctrl(String name) {
        return PartialModel.of(TractorBeams.id("block/linked_mouse_keyboard/anim/" + name));
    }

    private static PartialModel of(String name) {
        return PartialModel.of(TractorBeams.id("block/tractor_beam/" + name));
    }

    private ModPartials() {
    }

    /** Forces class init (and thus every partial load) at mod-setup lifecycle. */
    public static void init() {
    }

    /** Housing parts for the given casing material, falling back to brass casing. */
    public static PartialModel[] housing(String material) {
        // An unknown or null material falls back to the brass casing set, so brass_casing must
        // stay among the materials or this returns null.
        PartialModel[] models = HOUSING.get(material);
        return models != null ? models : HOUSING.get("brass_casing");
    }
}
