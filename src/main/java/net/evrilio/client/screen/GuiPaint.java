package net.evrilio.client.screen;

import net.minecraft.client.gui.GuiGraphics;

/**
 * Shared texture-free GUI drawing for our screens: brass-framed panels, insets, slots and
 * dividers.
 */
public final class GuiPaint {

    /**
     * Colors are ARGB with a fully opaque alpha byte; an alpha of 0 would make fill draw nothing.
     */
    public static final int BRASS_LIGHT = 0xFFF2CF7A;
    public static final int BRASS = 0xFFC9A14A;
    public static final int BRASS_DARK = 0xFF7A5A26;
    public static final int ANDESITE = 0xFF8F8F86;
    public static final int ANDESITE_DARK = 0xFF5C5C55;
    public static final int PANEL = 0xFF3B3228;
    public static final int PANEL_LIGHT = 0xFF4A3F33;
    public static final int TEXT = 0xFFEADBB8;
    public static final int TEXT_DIM = 0xFFA89A80;

    private GuiPaint() {
    }

    /** Brass-framed panel: dark outer rim, brass ring, light-brass edge, face, corner studs. */
    public static void panel(GuiGraphics graphics, int x, int y, int w, int h) {
        graphics.fill(x, y, x + w, y + h, BRASS_DARK);
        graphics.fill(x + 1, y + 1, x + w - 1, y + h - 1, BRASS);
        graphics.fill(x + 2, y + 2, x + w - 2, y + h - 2, BRASS_LIGHT);
        graphics.fill(x + 3, y + 3, x + w - 3, y + h - 3, PANEL);
        // Studs are 2x2 with a one-pixel highlight, placed 5 pixels in from each edge; the far
        // ones start at w-7 so the 2-pixel stud ends at w-5, matching.
        for (int[] corner : new int[][] {{x + 5, y + 5}, {x + w - 7, y + 5}, {x + 5, y + h - 7}, {x + w - 7, y + h - 7}}) {
            graphics.fill(corner[0], corner[1], corner[0] + 2, corner[1] + 2, BRASS);
            graphics.fill(corner[0], corner[1], corner[0] + 1, corner[1] + 1, BRASS_LIGHT);
        }
    }

    /** A sunken label/value field. */
    public static void inset(GuiGraphics graphics, int x, int y, int w, int h) {
        graphics.fill(x, y, x + w, y + h, ANDESITE_DARK);
        // Starting at x+1 and running to the full right and bottom edge leaves a dark line only on
        // the top and left; the andesite then shows as a light right and bottom edge, which gives
        // the sunken look.
        graphics.fill(x + 1, y + 1, x + w, y + h, ANDESITE);
        graphics.fill(x + 1, y + 1, x + w - 1, y + h - 1, PANEL_LIGHT);
    }

    /** An 18px vanilla-style recessed item slot with its top-left corner at (x, y). */
    public static void slot(GuiGraphics graphics, int x, int y) {
        // Dark top-left, white bottom-right and grey face match vanilla slot shading; items draw
        // inside at x+1, y+1.
        graphics.fill(x, y, x + 18, y + 18, 0xFF373737);
        graphics.fill(x + 1, y + 1, x + 18, y + 18, 0xFFFFFFFF);
        graphics.fill(x + 1, y + 1, x + 17, y + 17, 0xFF8B8B8B);
    }

    /** A slot with an extra dark brass frame around it. */
    public static void ghostSlot(GuiGraphics graphics, int x, int y) {
        // The frame reaches one pixel beyond the 18-pixel slot on every side, 20 pixels in all.
        graphics.fill(x - 1, y - 1, x + 19, y + 19, BRASS_DARK);
        slot(graphics, x, y);
    }

    /** A horizontal separator: a dark brass line over a dark shadow line. */
    public static void divider(GuiGraphics graphics, int x, int y, int w) {
        graphics.fill(x, y, x + w, y + 1, BRASS_DARK);
        graphics.fill(x, y + 1, x + w, y + 2, 0xFF2A231C);
    }
}
