package net.evrilio.client.screen;

import net.evrilio.beam.BeamChannel;
import net.evrilio.beam.TractorBeamMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * The tractor beam's GUI: the channel rows on a dark panel, with the player's
 * inventory in its own panel below.
 */
public class TractorBeamScreen extends AbstractContainerScreen<TractorBeamMenu> {
    private static final Component HELP = Component.translatable("create_tractor_beams.gui.frequency_help");

    public TractorBeamScreen(TractorBeamMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // The panel is 232 wide and 256 tall, wider than a standard 176 container so the channel
        // columns fit beside their labels.
        this.imageWidth = TractorBeamMenu.WIDTH;
        this.imageHeight = TractorBeamMenu.HEIGHT;
        this.inventoryLabelX = 35;
        // This sits 3 above the inventory panel's top edge at 158, because 172 - 14 = 158.
        this.inventoryLabelY = 161;
        this.titleLabelX = 10;
        this.titleLabelY = 7;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        // The vanilla tooltip goes first, so the help text drawn after it lands on top when both
        // show.
        renderTooltip(graphics, mouseX, mouseY);

        // the slots after the player's 36 explain themselves while empty
        if (hoveredSlot != null && hoveredSlot.index >= Inventory.INVENTORY_SIZE && !hoveredSlot.hasItem()) {
            // Slot indices from 36 up belong to the beam, since 0 to 35 are the player's inventory
            // and hotbar.
            graphics.renderTooltip(this.font, HELP, mouseX, mouseY);
        }
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int left = this.leftPos;
        int top = this.topPos;

        // the channel rows share one window
        GuiPaint.panel(graphics, left, top, this.imageWidth, 158);

        // the player's inventory sits in its own little window lower down,
        // the way every other container does it
        GuiPaint.panel(graphics, left + (this.imageWidth - 176) / 2,
            top + TractorBeamMenu.INVENTORY_Y - 14, 176, 98);

        // The holder is only read when present, so a menu without one falls back to the plain
        // channel set.
        boolean stasisMode = this.menu.contentHolder != null
            && this.menu.contentHolder.isStasis();
        BeamChannel[] rows = BeamChannel.shownFor(stasisMode);

        for (int i = 0; i < rows.length; i++) {
            BeamChannel channel = rows[i];
            // Rows wrap into a new column every seven, so row 9 lands in column 1.
            int column = i / TractorBeamMenu.ROWS_PER_COLUMN;
            int slotY = top + TractorBeamMenu.rowY(i);

            // a recessed strip behind each label: the caption reads as
            // written INTO this panel rather than floating on it
            int stripLeft = left + TractorBeamMenu.COLUMN_LABEL_X[column];
            int stripRight = left + TractorBeamMenu.COLUMN_SLOT_X[column];
            // The strip ends one pixel short of the slot column, so it never runs under the ghost
            // frames.
            GuiPaint.inset(graphics, stripLeft - 3, slotY - 1, stripRight - 1 - (stripLeft - 3), 18);

            graphics.drawString(this.font, Component.translatable(channel.translationKey(stasisMode)),
                stripLeft, slotY + 5, GuiPaint.TEXT, false);

            // two ghost frames a row
            int slotX = left + TractorBeamMenu.rowX(i);
            GuiPaint.ghostSlot(graphics, slotX - 1, slotY - 1);
            GuiPaint.ghostSlot(graphics, slotX + 17, slotY - 1);
        }

        // the player's inventory: twenty-seven slots and a hotbar, nothing more
        int invX = left + (this.imageWidth - 162) / 2 - 1;
        // The slot grid starts one pixel above and left of the first item position, so the frame
        // rings each 16-pixel item.
        int invY = top + TractorBeamMenu.INVENTORY_Y - 1;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                GuiPaint.slot(graphics, invX + col * 18, invY + row * 18);
            }
        }
        for (int col = 0; col < 9; col++) {
            // The hotbar sits at 58, four pixels below the third row, which ends at 54.
            GuiPaint.slot(graphics, invX + col * 18, invY + 58);
        }
    }

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.drawString(this.font, this.title, this.titleLabelX, this.titleLabelY, GuiPaint.BRASS_LIGHT, false);
        graphics.drawString(this.font, this.playerInventoryTitle, this.inventoryLabelX, this.inventoryLabelY,
            GuiPaint.TEXT_DIM, false);
    }
}
