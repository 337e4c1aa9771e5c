/*
 * Screen for the linked mouse menu, drawn with GuiPaint instead of textures. Rows come from
 * ControllerRows and are split into pages. init builds a tab per page, a key capture button for
 * each key row on the current page and, on page 1, a modifier button. renderBg draws label insets
 * and two ghost slots per visible row plus the player inventory. Labels and visibility are baked
 * into widgets at init, so every state change calls rebuildWidgets; changes are written to the
 * client-side block entity and mirrored to the server with a MenuAction packet.
 */
package net.evrilio.client.screen;

import com.mojang.blaze3d.platform.InputConstants;

import net.evrilio.client.LinkedMouseClient;
import net.evrilio.controller.ControllerRows;
import net.evrilio.controller.LinkedMouseBlockEntity;
import net.evrilio.controller.LinkedMouseMenu;
import net.evrilio.network.ModNetwork;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Control-slot screen of the linked mouse: paged rows of frequency slot pairs, key capture
 * buttons for the key rows and a modifier button cycling through detected mouse buttons.
 * Key bindings and the modifier live on the block entity and are sent to the server on change.
 */
public class LinkedMouseScreen extends AbstractContainerScreen<LinkedMouseMenu> {

    private static final Component HELP = Component.translatable("create_tractor_beams.gui.frequency_help");

    /**
     * Row whose next key press is being captured, or -1 when no capture is in progress; only key
     * capture buttons set it.
     */
    private int listeningRow = -1;

    public LinkedMouseScreen(LinkedMouseMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.imageWidth = LinkedMouseMenu.WIDTH;
        this.imageHeight = LinkedMouseMenu.HEIGHT;
        this.inventoryLabelX = 35;
        this.inventoryLabelY = 161;
        this.titleLabelX = 10;
        this.titleLabelY = 7;
        // extra mouse button rows stay hidden until detected or bound
        menu.rowFilter = this::isRowVisible;
    }

    /**
     * The menu's block entity, which can be null; every caller checks before reading key codes or
     * the modifier.
     */
    private LinkedMouseBlockEntity be() {
        return menu.contentHolder;
    }

    /**
     * Rows other than extra mouse buttons are always visible. Each row owns ghost slots at indices
     * row*2 and row*2+1, so for row 5 the binding check looks at slots 10 and 11.
     */
    private boolean isRowVisible(int row) {
        if (!ControllerRows.isExtraMouseButton(row)) {
            return true;
        }
        // an extra button row shows once the button was detected or a card is bound to it
        if (LinkedMouseClient.isMouseButtonDetected(row)) {
            return true;
        }
        return !menu.ghostInventory.getStackInSlot(row * 2).isEmpty()
                || !menu.ghostInventory.getStackInSlot(row * 2 + 1).isEmpty();
    }

    @Override
    protected void init() {
        super.init();
        int lx = leftPos;
        int ty = topPos;
        // page tabs
        int bx = lx + 8;
        // Tabs are sized to their label plus 8 px of padding and packed left to right with a 2 px
        // gap; the current page's tab is disabled to mark it.
        for (int i = 0; i < ControllerRows.PAGES.length; i++) {
            int page = i;
            var label = ControllerRows.pageName(i);
            int w = font.width(label) + 8;
            Button tab = Button.builder(label, b -> switchPage(page)).bounds(bx, ty + 17, w, 14).build();
            tab.active = menu.page() != i;
            addRenderableWidget(tab);
            bx += w + 2;
        }
        // key capture buttons
        int[] pageRange = ControllerRows.PAGES[menu.page()];
        // A PAGES entry holds a start row and a row count, so this walks from the start row up to
        // start plus count.
        for (int row = pageRange[0]; row < pageRange[0] + pageRange[1]; row++) {
            if (ControllerRows.isKeyRow(row)) {
                int fRow = row;
                // Five rows per column, so index 7 on a page falls in column 1.
                int column = LinkedMouseMenu.indexInPage(row) / LinkedMouseMenu.ROWS_PER_COLUMN;
                // The button spans from 3 px left of the label to one pixel before the slot
                // column, the same rectangle renderBg uses for label insets, which is why renderBg
                // skips the inset on key rows.
                int keyX = lx + LinkedMouseMenu.COLUMN_LABEL_X[column] - 3;
                int keyW = LinkedMouseMenu.COLUMN_SLOT_X[column] - LinkedMouseMenu.COLUMN_LABEL_X[column] - 1;
                // Clicking starts capture for this row; rebuilding swaps its label for the
                // press-key prompt.
                addRenderableWidget(Button.builder(keyLabel(row), b -> {
                    listeningRow = fRow;
                    rebuildWidgets();
                }).bounds(keyX, ty + LinkedMouseMenu.rowY(row) - 1, keyW, 18).build());
            }
        }
        // modifier button: cycles through detected mouse buttons
        if (menu.page() == 1 && be() != null) {
            // Only page 1 gets the modifier button, placed in the footer band 133 px down, which
            // avoids the footer hints that renderBg draws only on page 0 or pages 2 and up.
            addRenderableWidget(Button.builder(Component.translatable(
                            "create_tractor_beams.gui.modifier", ControllerRows.mouseButtonName(be().modifierButton)),
                    b -> cycleModifier())
                    .bounds(lx + 8, ty + 36 + 95 + 2, imageWidth - 16, 16).build());
        }
    }

    /**
     * Key rows map into keyCodes by subtracting KEY_FIRST; a negative code means unbound and shows
     * the unset label, otherwise the code is turned into a keyboard key name.
     */
    private Component keyLabel(int row) {
        if (listeningRow == row) {
            return Component.translatable("create_tractor_beams.gui.press_key").withStyle(ChatFormatting.YELLOW);
        }
        int code = be() == null ? -1 : be().keyCodes[row - ControllerRows.KEY_FIRST];
        if (code < 0) {
            return Component.translatable("create_tractor_beams.gui.unset_key").withStyle(ChatFormatting.GRAY);
        }
        return Component.translatable("create_tractor_beams.gui.key",
                InputConstants.Type.KEYSYM.getOrCreate(code).getDisplayName());
    }

    /**
     * Ends any capture, switches the local menu and sends the same page to the server, then
     * rebuilds because tabs and key buttons depend on the page.
     */
    private void switchPage(int page) {
        listeningRow = -1;
        menu.setPage(page);
        PacketDistributor.sendToServer(new ModNetwork.MenuAction(ModNetwork.MenuAction.SET_PAGE, page, 0));
        rebuildWidgets();
    }

    private void cycleModifier() {
        if (be() == null) {
            return;
        }
        // walk to the next detected button below 8, wrapping through -1 (none)
        int next = be().modifierButton;
        // Each step increments the button, wrapping to -1 after the last mouse button, and stops
        // at -1 or the first detected button, with at most 9 steps. Starting from -1 with button 0
        // detected, the result is 0.
        for (int i = 0; i < 9; i++) {
            next = next + 1 >= ControllerRows.MOUSE_BUTTONS ? -1 : next + 1;
            if (next < 0 || LinkedMouseClient.isMouseButtonDetected(next)) {
                break;
            }
        }
        // The new value is applied locally first so the rebuilt button and the row marker show it
        // at once, then sent as SET_MODIFIER.
        be().modifierButton = next;
        PacketDistributor.sendToServer(new ModNetwork.MenuAction(ModNetwork.MenuAction.SET_MODIFIER, next, 0));
        rebuildWidgets();
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // While capturing, every key is consumed here instead of reaching the container's default
        // handling.
        if (listeningRow >= 0 && be() != null) {
            int key = listeningRow - ControllerRows.KEY_FIRST;
            // Escape only cancels the capture and leaves the stored binding unchanged.
            if (keyCode == InputConstants.KEY_ESCAPE) {
                listeningRow = -1;
                rebuildWidgets();
                return true;
            }
            // delete/backspace clears the binding
            int code = keyCode == InputConstants.KEY_DELETE || keyCode == InputConstants.KEY_BACKSPACE ? -1 : keyCode;
            // The binding index, not the row, goes to the server with the code, so a code of -1
            // clears that binding on both sides.
            be().keyCodes[key] = code;
            PacketDistributor.sendToServer(new ModNetwork.MenuAction(ModNetwork.MenuAction.SET_KEY, key, code));
            listeningRow = -1;
            rebuildWidgets();
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        renderTooltip(graphics, mouseX, mouseY);
        // Slots at or above Inventory.INVENTORY_SIZE are not among the player's 36 slots; the help
        // tooltip only appears when such a slot is empty.
        if (hoveredSlot != null && hoveredSlot.index >= Inventory.INVENTORY_SIZE && !hoveredSlot.hasItem()) {
            graphics.renderTooltip(font, HELP, mouseX, mouseY);
        }
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int lx = leftPos;
        int ty = topPos;
        // panels: big row panel + inventory panel
        GuiPaint.panel(graphics, lx, ty, imageWidth, 158);
        // The inventory panel is a fixed 176 px wide and centred inside the possibly wider screen.
        GuiPaint.panel(graphics, lx + (imageWidth - 176) / 2, ty + LinkedMouseMenu.INVENTORY_Y - 14, 176, 98);
        GuiPaint.divider(graphics, lx + 6, ty + 33, imageWidth - 12);
        int[] pageRange = ControllerRows.PAGES[menu.page()];
        boolean hiddenExtra = false;
        for (int row = pageRange[0]; row < pageRange[0] + pageRange[1]; row++) {
            // Hidden rows are skipped; if any of them is an extra mouse button, the hint to press
            // those buttons is shown on page 0.
            if (!menu.isRowShown(row)) {
                if (ControllerRows.isExtraMouseButton(row)) {
                    hiddenExtra = true;
                }
                continue;
            }
            int column = LinkedMouseMenu.indexInPage(row) / LinkedMouseMenu.ROWS_PER_COLUMN;
            int y = ty + LinkedMouseMenu.rowY(row);
            int labelX = lx + LinkedMouseMenu.COLUMN_LABEL_X[column];
            if (!ControllerRows.isKeyRow(row)) {
                GuiPaint.inset(graphics, labelX - 3, y - 1,
                        LinkedMouseMenu.COLUMN_SLOT_X[column] - LinkedMouseMenu.COLUMN_LABEL_X[column] - 1, 18);
                Component label = ControllerRows.label(row);
                // A mouse button row currently set as modifier gets a marker appended; copy leaves
                // the label returned by ControllerRows untouched.
                if (be() != null && row < ControllerRows.MOUSE_BUTTONS && be().modifierButton == row) {
                    label = label.copy().append(Component.literal(" ⟲").withStyle(ChatFormatting.AQUA));
                }
                graphics.drawString(font, label, labelX, y + 5, GuiPaint.TEXT, false);
            }
            // the row's pair of ghost slots
            int slotX = lx + LinkedMouseMenu.rowSlotX(row);
            // Slots are drawn one pixel up and left so the 18 px frame surrounds the item
            // position; the second slot of the pair sits 18 px to the right.
            GuiPaint.ghostSlot(graphics, slotX - 1, y - 1);
            GuiPaint.ghostSlot(graphics, slotX + 18 - 1, y - 1);
        }
        int footerY = ty + 36 + 95 + 6;
        if (menu.page() == 0 && hiddenExtra) {
            graphics.drawCenteredString(font, Component.translatable("create_tractor_beams.gui.detect_buttons"),
                    lx + imageWidth / 2, footerY, GuiPaint.TEXT_DIM);
        }
        if (menu.page() >= 2) {
            graphics.drawCenteredString(font, Component.translatable("create_tractor_beams.gui.key_help"),
                    lx + imageWidth / 2, footerY, GuiPaint.TEXT_DIM);
        }
        // player inventory slots
        int invX = lx + (imageWidth - 162) / 2 - 1;
        // The 3 by 9 grid is 162 px wide and centred, with the hotbar 58 px down: three 18 px rows
        // plus a 4 px gap.
        int invY = ty + LinkedMouseMenu.INVENTORY_Y - 1;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                GuiPaint.slot(graphics, invX + col * 18, invY + row * 18);
            }
        }
        for (int col = 0; col < 9; col++) {
            GuiPaint.slot(graphics, invX + col * 18, invY + 58);
        }
    }

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        // Labels use the brass and dim text colours instead of the default grey.
        graphics.drawString(font, this.title, this.titleLabelX, this.titleLabelY, GuiPaint.BRASS_LIGHT, false);
        graphics.drawString(font, this.playerInventoryTitle, this.inventoryLabelX, this.inventoryLabelY, GuiPaint.TEXT_DIM, false);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        boolean result = super.mouseClicked(mouseX, mouseY, button);
        // a click with an extra mouse button may reveal its row
        if (button >= 3) {
            // Buttons 0 to 2 are left, right and middle; a higher button may have just been
            // detected, and since rows and widgets are laid out at init, rebuilding lets its row
            // appear.
            rebuildWidgets();
        }
        return result;
    }
}
