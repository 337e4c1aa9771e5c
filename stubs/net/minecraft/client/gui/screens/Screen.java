// Stand-in for Screen, written for this project.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public Font font;
    public Component title;
    public Screen() {}
    public <T extends AbstractWidget> T addRenderableWidget(T a0) { return null; }
    protected void init() {}
    public boolean keyPressed(int a0, int a1, int a2) { return false; }
    public boolean mouseClicked(double a0, double a1, int a2) { return false; }
    public void rebuildWidgets() {}
    public void render(GuiGraphics a0, int a1, int a2, float a3) {}
}
