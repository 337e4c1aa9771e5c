package net.evrilio.controller;

import net.minecraft.network.chat.Component;

/** The input rows a controller can bind. Rows 0-7 are mouse buttons; the rows above are
 *  scroll, mouse movement and keys. */
public final class ControllerRows {
    /** Mouse buttons 0-7: left, right, middle, then the extra buttons. */
    public static final int MOUSE_BUTTONS = 8;
    /** Scroll wheel, one row per direction. */
    public static final int SCROLL_UP = 8;
    /**
     * The two scroll rows sit between the mouse buttons and movement, so page 0 takes buttons 0-7
     * plus scroll 8-9.
     */
    public static final int SCROLL_DOWN = 9;
    public static final int MOVE_LEFT = 10;
    public static final int MOVE_RIGHT = 11;
    public static final int MOVE_UP = 12;
    public static final int MOVE_DOWN = 13;
    /** Mouse movement while the {@link LinkedMouseBlockEntity#modifierButton modifier button}
     *  is held, split per direction like the unmodified rows. */
    public static final int MOD_MOVE_LEFT = 14;
    public static final int MOD_MOVE_RIGHT = 15;
    public static final int MOD_MOVE_UP = 16;
    public static final int MOD_MOVE_DOWN = 17;
    /** First key row. */
    public static final int KEY_FIRST = 18;
    /** Number of key rows. */
    public static final int KEY_COUNT = 30;
    /**
     * 18 + 30 = 48 rows, which sizes the bindings, transmitters, inputs and menu slots.
     */
    public static final int ROWS = KEY_FIRST + KEY_COUNT;

    /** Rows grouped into screen pages: {first row, row count}. */
    public static final int[][] PAGES = {
        {0, MOUSE_BUTTONS + 2}, // mouse buttons and scroll
        {MOVE_LEFT, 8}, // movement, plain and with the modifier
        {KEY_FIRST, 10}, // keys
        {KEY_FIRST + 10, 10},
        {KEY_FIRST + 20, 10},
    };

    /** Whether the row is one of the key rows. */
    public static boolean isKeyRow(int row) {
        return row >= KEY_FIRST && row < ROWS;
    }

    /** Mouse buttons beyond left, right and middle. */
    public static boolean isExtraMouseButton(int button) {
        return button >= 3 && button < MOUSE_BUTTONS;
    }

    /**
     * Rows outside every page (negative or 48 and up) fall back to page 0.
     */
    public static int pageOf(int row) {
        for (int i = 0; i < PAGES.length; i++)
            if (row >= PAGES[i][0] && row < PAGES[i][0] + PAGES[i][1])
                return i;
        // The pages cover 0..47 without gaps, so only out-of-range rows reach this.
        return 0;
    }

    public static Component pageName(int page) {
        return Component.translatable("create_tractor_beams.controller.page." + page);
    }

    /** Human name of a row: the button name for mouse buttons, otherwise the row's label. */
    public static Component label(int row) {
        if (row < MOUSE_BUTTONS)
            return mouseButtonName(row);
        // Only rows 8 and up reach here; each has its own translation key per row index.
        return Component.translatable("create_tractor_beams.controller.row." + row);
    }

    public static Component mouseButtonName(int button) {
        return switch (button) {
            case 0 -> Component.translatable("create_tractor_beams.controller.mouse.left");
            case 1 -> Component.translatable("create_tractor_beams.controller.mouse.right");
            case 2 -> Component.translatable("create_tractor_beams.controller.mouse.middle");
            case -1 -> Component.translatable("create_tractor_beams.controller.mouse.none");
            // Extra buttons are shown one-based: button 3 is passed as 4.
            default -> Component.translatable("create_tractor_beams.controller.mouse.extra", button + 1);
        };
    }

    private ControllerRows() {
    }
}
