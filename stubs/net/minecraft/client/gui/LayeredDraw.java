// Stand-in for LayeredDraw, written for this project.
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;

public class LayeredDraw {
    public LayeredDraw() {}

    public static interface Layer {
        void render(GuiGraphics a0, DeltaTracker a1);
    }
}
