package net.evrilio.controller;

import com.simibubi.create.foundation.gui.menu.GhostItemMenu;

import java.util.function.IntPredicate;

import net.evrilio.beam.TractorBeamBlock;
import net.evrilio.registry.ModMenus;
import net.evrilio.util.ClientMenuHelper;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.items.SlotItemHandler;

/**
 * Menu of the mouse controller: a paged grid where each row is a mouse button, scroll or
 * movement direction, or a keyboard key, with two frequency slots. On save, the slot
 * contents are read back into the block entity's bindings.
 */
public class LinkedMouseMenu extends GhostItemMenu<LinkedMouseBlockEntity> {

    public static final int WIDTH = 232;

    public static final int FIRST_ROW_Y = 36;
    public static final int ROW_HEIGHT = 19;
    /** Rows per column; a page's rows beyond this go to the second column. */
    public static final int ROWS_PER_COLUMN = 5;
    /** X of each column's row labels. */
    public static final int[] COLUMN_LABEL_X = { 8, 120 };
    /** X of each column's frequency slots. */
    public static final int[] COLUMN_SLOT_X = { 78, 190 };
    public static final int INVENTORY_Y = 172;
    public static final int HEIGHT = 256;

    private int page;
    public IntPredicate rowFilter = row -> true;

    public LinkedMouseMenu(MenuType<?> type, int id, Inventory inv, RegistryFriendlyByteBuf buf) {
        super(type, id, inv, buf);
    }

    public LinkedMouseMenu(MenuType<?> type, int id, Inventory inv, LinkedMouseBlockEntity blockEntity) {
        super(type, id, inv, blockEntity);
    }

    public static LinkedMouseMenu create(int id, Inventory inv, LinkedMouseBlockEntity blockEntity) {
        return new LinkedMouseMenu(ModMenus.LINKED_MOUSE.get(), id, inv, blockEntity);
    }

    @Override
    protected LinkedMouseBlockEntity createOnClient(RegistryFriendlyByteBuf extraData) {
        return ClientMenuHelper.blockEntity(extraData.readBlockPos(), LinkedMouseBlockEntity.class);
    }

    @Override
    protected ItemStackHandler createGhostInventory() {
        // With no block entity the slots are blank; otherwise they are prefilled from the current
        // bindings.
        return contentHolder == null
            ? new ItemStackHandler(ControllerRows.ROWS * 2) // two frequency slots per row
            : contentHolder.bindings.toHandler();
    }

    @Override
    protected boolean allowRepeats() {
        return true; // the same frequency item may sit in several slots
    }

    public int page() {
        return page;
    }

    public void setPage(int page) {
        // Clamps to the five pages defined in ControllerRows.PAGES.
        this.page = Math.max(0, Math.min(ControllerRows.PAGES.length - 1, page));
    }

    /** A row shows when it's on the current page AND passes the filter. */
    public boolean isRowShown(int row) {
        int[] range = ControllerRows.PAGES[page];
        return row >= range[0] && row < range[0] + range[1] && (rowFilter == null || rowFilter.test(row));
    }

    /** Row's position inside its page. */
    public static int indexInPage(int row) {
        // Rows 18-27 give 0-9, 28-37 also give 0-9, and so on per page.
        return row - ControllerRows.PAGES[ControllerRows.pageOf(row)][0];
    }

    public static int rowSlotX(int row) {
        // Index 0-4 goes to the first column, 5-9 to the second; a page has at most 10 rows.
        return COLUMN_SLOT_X[indexInPage(row) / ROWS_PER_COLUMN];
    }

    public static int rowY(int row) {
        // The index 7 row lands at 36 + 2·19 = 74 in the second column.
        return FIRST_ROW_Y + (indexInPage(row) % ROWS_PER_COLUMN) * ROW_HEIGHT;
    }

    @Override
    protected void addSlots() {
        // Always add the full grid; only the current page's rows are active.
        addPlayerSlots(35, INVENTORY_Y);
        for (int row = 0; row < ControllerRows.ROWS; row++) {
            // Slot indices are row·2 and row·2+1, matching the handler layout of two slots per
            // row.
            addSlot(new RowSlot(this, ghostInventory, row * 2, rowSlotX(row), rowY(row), row));
            addSlot(new RowSlot(this, ghostInventory, row * 2 + 1, rowSlotX(row) + 18, rowY(row), row));
        }
    }

    @Override
    protected void saveData(LinkedMouseBlockEntity contentHolder) {
        if (contentHolder == null || player.level().isClientSide)
            return;

        // Runs on the server only; the client's ghost copy never writes the bindings.
        contentHolder.bindings.readHandler(ghostInventory);
        contentHolder.onBindingsEdited();
    }

    @Override
    public boolean stillValid(Player player) {
        return contentHolder != null && !contentHolder.isRemoved()
            && TractorBeamBlock.inReach(player, player.level(), contentHolder.getBlockPos());
    }

    /** Shift-clicking an inventory item puts a copy into the first empty shown frequency
     *  slot; shift-clicking a frequency slot clears it. */
    @Override
    public ItemStack quickMoveStack(Player playerEntity, int index) {
        // The first Inventory.INVENTORY_SIZE menu slots are the player slots, added first in
        // addSlots.
        if (index < Inventory.INVENTORY_SIZE) {
            ItemStack stack = slots.get(index).getItem();
            if (stack.isEmpty())
                return ItemStack.EMPTY;

            for (int slot = Inventory.INVENTORY_SIZE; slot < slots.size(); slot++) {
                Slot target = slots.get(slot);
                // Only slots on the visible page and passing the filter accept the copy.
                if (target.isActive() && !target.hasItem()) {
                    // Frequency slots hold one-count copies; the player's stack is left untouched.
                    ghostInventory.setStackInSlot(slot - Inventory.INVENTORY_SIZE, stack.copyWithCount(1));
                    target.setChanged();
                    break;
                }
            }
        } else {
            // Maps the menu index back to the ghost handler index by removing the player slot
            // offset.
            ghostInventory.setStackInSlot(index - Inventory.INVENTORY_SIZE, ItemStack.EMPTY);
            slots.get(index).setChanged();
        }

        return ItemStack.EMPTY;
    }

    /** A slot pinned to {@code row}: active only while the row is shown. */
    public static class RowSlot extends SlotItemHandler {
        private final LinkedMouseMenu menu;
        public final int row;

        public RowSlot(LinkedMouseMenu menu, ItemStackHandler handler, int index, int x, int y, int row) {
            super(handler, index, x, y);
            this.menu = menu;
            this.row = row;
        }

        @Override
        public boolean isActive() {
            return menu.isRowShown(row);
        }
    }
}
