// Stand-in for Minecraft's Inventory, written for this project: the 36 main slots (hotbar first) and the selected slot.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public static final int INVENTORY_SIZE = 36;
    public final NonNullList<ItemStack> items = NonNullList.withSize(INVENTORY_SIZE, ItemStack.EMPTY);
    public int selected;
    public final Player player;

    public Inventory(Player player) {
        this.player = player;
    }

    public ItemStack getSelected() { return selected >= 0 && selected < 9 ? items.get(selected) : ItemStack.EMPTY; }
    @Override
    public int getContainerSize() { return items.size(); }
    @Override
    public ItemStack getItem(int slot) { return items.get(slot); }
    @Override
    public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }

    /** Merges into stacks of the same item (the selected slot first), then the first empty slot. */
    public boolean add(ItemStack stack) {
        while (!stack.isEmpty()) {
            int slot = slotFor(stack);
            if (slot < 0) return false;
            ItemStack held = items.get(slot);
            int n = Math.min(stack.getCount(), Math.min(stack.getMaxStackSize(), getMaxStackSize()) - held.getCount());
            if (held.isEmpty()) {
                items.set(slot, stack.split(n));
            } else {
                held.grow(n);
                stack.shrink(n);
            }
        }
        return true;
    }

    /** Like add; what does not fit is dropped by the player. */
    public void placeItemBackInInventory(ItemStack stack) {
        if (!add(stack)) player.drop(stack.split(stack.getCount()), false);
    }

    private int slotFor(ItemStack stack) {
        if (hasRoom(items.get(selected), stack)) return selected;
        for (int i = 0; i < items.size(); i++) if (hasRoom(items.get(i), stack)) return i;
        for (int i = 0; i < items.size(); i++) if (items.get(i).isEmpty()) return i;
        return -1;
    }

    private boolean hasRoom(ItemStack held, ItemStack stack) {
        return !held.isEmpty() && ItemStack.isSameItemSameComponents(held, stack)
                && held.getCount() < Math.min(held.getMaxStackSize(), getMaxStackSize());
    }
}
