package net.evrilio.beam;

import com.simibubi.create.foundation.gui.menu.GhostItemMenu;

import net.evrilio.registry.ModMenus;
import net.evrilio.util.ClientMenuHelper;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.items.SlotItemHandler;

/**
 * Ghost-item menu for a beam's channel bindings: two slots per channel, laid
 * out in two columns above the player inventory.
 */
public class TractorBeamMenu extends GhostItemMenu<TractorBeamBlockEntity> {

    public static final int ROWS_PER_COLUMN = 7;
    public static final int ROW_HEIGHT = 19;
    public static final int FIRST_ROW_Y = 20;
    public static final int[] COLUMN_LABEL_X = {8, 120};
    public static final int[] COLUMN_SLOT_X = {78, 190};
    public static final int WIDTH = 232;
    public static final int INVENTORY_Y = 172;
    /**
     * The inventory area is 84 pixels tall, so 172 + 84 gives a height of 256.
     */
    public static final int HEIGHT = INVENTORY_Y + 84;

    public TractorBeamMenu(MenuType<?> type, int id, Inventory inv, RegistryFriendlyByteBuf extraData) {
        super(type, id, inv, extraData);
    }

    public TractorBeamMenu(MenuType<?> type, int id, Inventory inv, TractorBeamBlockEntity be) {
        super(type, id, inv, be);
    }

    public static TractorBeamMenu create(int id, Inventory inv, TractorBeamBlockEntity be) {
        // The block entity is used on the server. The client builds the menu through the
        // constructor that takes extraData.
        return new TractorBeamMenu(ModMenus.TRACTOR_BEAM.get(), id, inv,be);
    }

    @Override
    protected TractorBeamBlockEntity createOnClient(RegistryFriendlyByteBuf extraData) {
        // Reads the position that TractorBeamBlock.useWithoutItem wrote. The result can be null if
        // that block entity is not present on the client.
        return ClientMenuHelper.blockEntity(extraData.readBlockPos(), TractorBeamBlockEntity.class);
    }

    @Override
    protected ItemStackHandler createGhostInventory() {
        // If there is no holder, blank slots are made for every channel, two per channel. This
        // keeps slot indices inside the handler.
        return contentHolder == null
                ? new ItemStackHandler(BeamChannel.COUNT * 2)
                : contentHolder.bindings.toHandler();
    }

    @Override
    protected boolean allowRepeats() {
        // Repeats are allowed, so the same item may be bound in several slots.
        return true;
    }

    /** Slot column x for a displayed row. */
    public static int rowX(int row) {
        // Rows 0 to 6 go in column 0 and rows 7 to 13 in column 1. For example, row 9 gives 9 / 7
        // = 1, so x is 190. At 14 or more rows the index would go past the two columns.
        return COLUMN_SLOT_X[row / ROWS_PER_COLUMN];
    }

    public static int rowY(int row) {
        // For example, row 9 gives 9 % 7 = 2, so y is 20 + 2 × 19 = 58.
        return FIRST_ROW_Y + row % ROWS_PER_COLUMN * ROW_HEIGHT;
    }

    @Override
    protected void addSlots() {
        addPlayerSlots(35, INVENTORY_Y);
        // Only the channels shown for this beam kind get slots; rows follow
        // display order while slot indices follow the channel's ordinal.
        var channels = BeamChannel.shownFor(contentHolder != null && contentHolder.isStasis());
        for (int row = 0; row < channels.length; row++) {
            int ordinal = channels[row].ordinal();
            addSlot(new SlotItemHandler(ghostInventory, ordinal * 2, rowX(row), rowY(row)));
            addSlot(new SlotItemHandler(ghostInventory, ordinal * 2 + 1, rowX(row) + 18, rowY(row)));
        }
    }

    @Override
    protected void saveData(TractorBeamBlockEntity be) {
        // Only the server writes the edited slots back into the bindings.
        if (be == null || player.level().isClientSide) return;
        be.bindings.readHandler(ghostInventory);
        be.onBindingsEdited();
    }

    /** Valid while the beam exists and is within {@link TractorBeamBlock#inReach}. */
    @Override
    public boolean stillValid(Player player) {
        // Closes the menu once the beam is removed or the player moves more than 8 blocks away.
        return contentHolder != null && !contentHolder.isRemoved()
                && TractorBeamBlock.inReach(player, player.level(), contentHolder.getBlockPos());
    }

    /** A click on a ghost slot writes the handler slot that slot shows; Create's menu writes
     *  slotId - 36, which on the stasis gun's shorter list is a channel it doesn't show. */
    @Override
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        if (slotId < Inventory.INVENTORY_SIZE || clickType == ClickType.THROW) {
            super.clicked(slotId, button, clickType, player);
            return;
        }
        Slot slot = slots.get(slotId);
        ItemStack held = getCarried();
        ghostInventory.setStackInSlot(slot.getContainerSlot(), held.isEmpty() ? ItemStack.EMPTY : held.copyWithCount(1));
        slot.setChanged();
    }

    /** Shift-clicking an inventory item puts a copy into the first empty shown slot;
     *  shift-clicking a ghost slot clears it. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        if (index < Inventory.INVENTORY_SIZE) {
            ItemStack stack = slots.get(index).getItem();
            if (stack.isEmpty()) return ItemStack.EMPTY;
            for (int id = Inventory.INVENTORY_SIZE; id < slots.size(); id++) {
                Slot slot = slots.get(id);
                if (!slot.hasItem()) {
                    ghostInventory.setStackInSlot(slot.getContainerSlot(), stack.copyWithCount(1));
                    slot.setChanged();
                    break;
                }
            }
        } else {
            ghostInventory.setStackInSlot(slots.get(index).getContainerSlot(), ItemStack.EMPTY);
            slots.get(index).setChanged();
        }
        return ItemStack.EMPTY;
    }
}
