/*
 * Declares the client's settings as one NeoForge config spec in two sections:
 * linked_mouse_keyboard for mouse-driven link signals, and tractor_beam for how steered beams are
 * drawn and heard. Each value is created once in the static block, in the order the sections are
 * laid out, and the spec is built only after all of them are defined.
 */
package net.evrilio.config;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

/** Client-side settings. */
public final class ClientConfig {
    /**
     * Assigned last in the static block, after every value below has been defined on the same
     * builder.
     */
    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.DoubleValue MOUSE_SENSITIVITY;
    public static final ModConfigSpec.IntValue SCROLL_PULSE_TICKS;
    public static final ModConfigSpec.BooleanValue FREELOOK_TOGGLE;
    public static final ModConfigSpec.BooleanValue SHOW_AIM_LINE;
    public static final ModConfigSpec.BooleanValue CAMERA_CROSSHAIR;
    public static final ModConfigSpec.DoubleValue AIM_LINE_SCALE;
    public static final ModConfigSpec.BooleanValue TETHER_SOUNDS;
    public static final ModConfigSpec.ConfigValue<List<? extends Integer>> DETECTED_MOUSE_BUTTONS;

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();

        b.push("linked_mouse_keyboard");
        // By the stated cap, the default 0.6 reaches full strength 15 at 25 pixels of movement in
        // one tick, so faster movements add nothing.
        MOUSE_SENSITIVITY = b.comment("Link signal strength produced per pixel of mouse movement per tick (capped at 15).",
                        "Higher = the tractor beam turns faster for the same hand movement.")
                .defineInRange("mouseSensitivity", 0.6, 0.01, 15.0);
        FREELOOK_TOGGLE = b.comment("Free look key (default Z, change it in Controls): false = hold it to look around, true = press to toggle.")
                .define("freelookToggle", false);
        SCROLL_PULSE_TICKS = b.comment("How many ticks one scroll-wheel notch keeps its link signal on.")
                .defineInRange("scrollPulseTicks", 2, 1, 20);
        // Starts empty, and each entry must be an Integer from 3 to 7. The supplier gives 3 as the
        // value of a newly added entry.
        DETECTED_MOUSE_BUTTONS = b.comment("Extra mouse buttons (GLFW index 3-7, i.e. Mouse 4 - Mouse 8) that have been seen on this computer.",
                        "They show up as bindable rows once detected. Filled in automatically - press a side button in game.")
                .defineListAllowEmpty("detectedMouseButtons", new ArrayList<>(), () -> 3,
                        o -> o instanceof Integer i && i >= 3 && i <= 7);
        // Each pop closes the section its push opened, so the next push starts a sibling section
        // rather than a nested one.
        b.pop();

        b.push("tractor_beam");
        SHOW_AIM_LINE = b.comment("Show the targeting line of tractor beams that are being steered.")
                .define("showAimLine", true);
        TETHER_SOUNDS = b.comment("Play the tether warning chirp, breaking alarm and snap sounds.")
                .define("tetherSounds", true);
        AIM_LINE_SCALE = b.comment("Thickness multiplier for the targeting line (raise it if your shader pack makes it hard to see).")
                .defineInRange("aimLineScale", 1.0, 0.25, 4.0);
        CAMERA_CROSSHAIR = b.comment("Draw a small reticle in the middle of the tractor beam camera view.")
                .define("cameraCrosshair", false);
        b.pop();

        SPEC = b.build();
    }

    /**
     * Never instantiated; only the static values are used.
     */
    private ClientConfig() {}
}
