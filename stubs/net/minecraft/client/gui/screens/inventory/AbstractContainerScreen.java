// Stand-in for AbstractContainerScreen, written for this project.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    public Slot hoveredSlot;
    public int imageHeight;
    public int imageWidth;
    public int inventoryLabelX;
    public int inventoryLabelY;
    public int leftPos;
    public T menu;
    public Component playerInventoryTitle;
    public int titleLabelX;
    public int titleLabelY;
    public int topPos;
    public AbstractContainerScreen() {}
    public AbstractContainerScreen(T a0, Inventory a1, Component a2) {}
    public void renderTooltip(GuiGraphics a0, int a1, int a2) {}
    protected void renderBg(GuiGraphics a0, float a1, int a2, int a3) {}
    protected void renderLabels(GuiGraphics a0, int a1, int a2) {}
}
