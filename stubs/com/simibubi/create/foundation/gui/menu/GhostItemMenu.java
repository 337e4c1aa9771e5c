// Stand-in for Create's GhostItemMenu, written for this project: slots holding one-item copies, written without taking from the player.
package com.simibubi.create.foundation.gui.menu;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;

public abstract class GhostItemMenu<T> extends MenuBase<T> {
    public ItemStackHandler ghostInventory;

    protected GhostItemMenu(MenuType<?> type, int id, Inventory inv, RegistryFriendlyByteBuf extraData) {
        super(type, id, inv, extraData);
    }

    protected GhostItemMenu(MenuType<?> type, int id, Inventory inv, T contentHolder) {
        super(type, id, inv, contentHolder);
    }

    protected abstract ItemStackHandler createGhostInventory();

    protected abstract boolean allowRepeats();

    @Override
    protected void initAndReadInventory(T contentHolder) {
        ghostInventory = createGhostInventory();
    }

    /** Any slot from 36 on writes ghost handler slot slotId - 36: a one-item copy of the carried stack, or empty for an empty hand. A THROW click does nothing. */
    @Override
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        if (slotId < 36) {
            super.clicked(slotId, button, clickType, player);
            return;
        }
        if (clickType == ClickType.THROW)
            return;
        ItemStack held = getCarried();
        ghostInventory.setStackInSlot(slotId - 36, held.isEmpty() ? ItemStack.EMPTY : held.copyWithCount(1));
        getSlot(slotId).setChanged();
    }

    /** From a player slot: a one-item copy into the first empty handler slot, in handler order. From a ghost slot: takes one from handler slot index - 36. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        if (index >= 36) {
            ghostInventory.extractItem(index - 36, 1, false);
            getSlot(index).setChanged();
            return ItemStack.EMPTY;
        }
        ItemStack stack = getSlot(index).getItem();
        if (stack.isEmpty())
            return ItemStack.EMPTY;
        for (int i = 0; i < ghostInventory.getSlots(); i++) {
            ItemStack bound = ghostInventory.getStackInSlot(i);
            if (!allowRepeats() && ItemStack.isSameItemSameComponents(bound, stack))
                break;
            if (bound.isEmpty()) {
                ghostInventory.setStackInSlot(i, stack.copyWithCount(1));
                break;
            }
        }
        return ItemStack.EMPTY;
    }
}
