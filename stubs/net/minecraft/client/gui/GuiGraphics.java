// Stand-in for GuiGraphics, written for this project.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public GuiGraphics() {}
    public void drawCenteredString(Font a0, Component a1, int a2, int a3, int a4) {}
    public int drawString(Font a0, Component a1, int a2, int a3, int a4, boolean a5) { return 0; }
    public int drawString(Font a0, String a1, int a2, int a3, int a4, boolean a5) { return 0; }
    public void fill(int a0, int a1, int a2, int a3, int a4) {}
    public int guiHeight() { return 0; }
    public int guiWidth() { return 0; }
    public void renderTooltip(Font a0, Component a1, int a2, int a3) {}
}
