// Stand-in for NeoForge's ItemStackHandler, written for this project: a list of stacks with NeoForge's insert/extract rules.
package net.neoforged.neoforge.items;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandlerModifiable {
    protected NonNullList<ItemStack> stacks;

    public ItemStackHandler() {
        this(1);
    }

    public ItemStackHandler(int size) {
        stacks = NonNullList.withSize(size, ItemStack.EMPTY);
    }

    @Override
    public int getSlots() { return stacks.size(); }
    @Override
    public ItemStack getStackInSlot(int slot) { return stacks.get(slot); }
    @Override
    public int getSlotLimit(int slot) { return 99; }
    @Override
    public boolean isItemValid(int slot, ItemStack stack) { return true; }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack);
        onContentsChanged(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.isEmpty() || !isItemValid(slot, stack)) return stack;
        ItemStack held = stacks.get(slot);
        if (!held.isEmpty() && !ItemStack.isSameItemSameComponents(held, stack)) return stack;
        int room = Math.min(getSlotLimit(slot), stack.getMaxStackSize()) - held.getCount();
        if (room <= 0) return stack;
        int n = Math.min(room, stack.getCount());
        if (!simulate) {
            if (held.isEmpty()) stacks.set(slot, stack.copyWithCount(n));
            else held.grow(n);
            onContentsChanged(slot);
        }
        return n == stack.getCount() ? ItemStack.EMPTY : stack.copyWithCount(stack.getCount() - n);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack held = stacks.get(slot);
        if (amount <= 0 || held.isEmpty()) return ItemStack.EMPTY;
        // Only the held count limits the amount here, whereas NeoForge's handler also caps it at
        // the item's max stack size.
        int n = Math.min(amount, held.getCount());
        if (!simulate) {
            stacks.set(slot, n == held.getCount() ? ItemStack.EMPTY : held.copyWithCount(held.getCount() - n));
            onContentsChanged(slot);
        }
        return held.copyWithCount(n);
    }

    protected void onContentsChanged(int slot) {}
}
