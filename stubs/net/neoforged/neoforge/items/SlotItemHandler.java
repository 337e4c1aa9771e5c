// Stand-in for NeoForge's SlotItemHandler, written for this project: a Slot that reads and writes an IItemHandler slot.
package net.neoforged.neoforge.items;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    private static final Container EMPTY = new Container() {
        public int getContainerSize() { return 0; }
        public ItemStack getItem(int slot) { return ItemStack.EMPTY; }
        public void setItem(int slot, ItemStack stack) {}
    };
    private final IItemHandler itemHandler;
    private final int index;

    public SlotItemHandler(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
        super(EMPTY, index, xPosition, yPosition);
        this.itemHandler = itemHandler;
        this.index = index;
    }

    public IItemHandler getItemHandler() { return itemHandler; }
    @Override
    public ItemStack getItem() { return itemHandler.getStackInSlot(index); }
    @Override
    public boolean mayPlace(ItemStack stack) { return !stack.isEmpty() && itemHandler.isItemValid(index, stack); }
    /**
     * There is no getMaxStackSize(ItemStack) override here, so vanilla Slot's version applies,
     * while NeoForge's slot measures the room for a given stack with a simulated insert.
     */
    @Override
    public int getMaxStackSize() { return itemHandler.getSlotLimit(index); }
    @Override
    public boolean mayPickup(Player player) { return !itemHandler.extractItem(index, 1, true).isEmpty(); }
    @Override
    public ItemStack remove(int amount) { return itemHandler.extractItem(index, amount, false); }

    @Override
    public void set(ItemStack stack) {
        ((IItemHandlerModifiable) itemHandler).setStackInSlot(index, stack);
        setChanged();
    }
}
