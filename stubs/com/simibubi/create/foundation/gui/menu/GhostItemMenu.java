// Stand-in for Create's GhostItemMenu, written for this project: slots holding one-item copies, written without taking from the player.
package com.simibubi.create.foundation.gui.menu;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.items.SlotItemHandler;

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

    private boolean isGhost(Slot slot) {
        return slot instanceof SlotItemHandler s && s.getItemHandler() == ghostInventory;
    }

    /** A ghost slot takes a one-item copy of the carried stack (an empty hand clears it), in the handler slot it stands for. */
    @Override
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        if (slotId < 0 || slotId >= slots.size() || !isGhost(slots.get(slotId))) {
            super.clicked(slotId, button, clickType, player);
            return;
        }
        Slot slot = slots.get(slotId);
        ItemStack held = getCarried();
        ghostInventory.setStackInSlot(slot.getContainerSlot(), held.isEmpty() ? ItemStack.EMPTY : held.copyWithCount(1));
        slot.setChanged();
    }

    /** From a player slot: a copy into the first free active ghost slot. From a ghost slot: clears it. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot from = slots.get(index);
        if (isGhost(from)) {
            ghostInventory.setStackInSlot(from.getContainerSlot(), ItemStack.EMPTY);
            from.setChanged();
            return ItemStack.EMPTY;
        }
        ItemStack stack = from.getItem();
        if (stack.isEmpty())
            return ItemStack.EMPTY;
        if (!allowRepeats())
            for (int i = 0; i < ghostInventory.getSlots(); i++)
                if (ghostInventory.getStackInSlot(i).is(stack.getItem()))
                    return ItemStack.EMPTY;
        for (Slot slot : slots)
            if (isGhost(slot) && slot.isActive() && !slot.hasItem()) {
                ghostInventory.setStackInSlot(slot.getContainerSlot(), stack.copyWithCount(1));
                slot.setChanged();
                break;
            }
        return ItemStack.EMPTY;
    }
}
