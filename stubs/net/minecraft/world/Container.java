// Stand-in for Minecraft's Container, written for this project: numbered item slots (what a Slot reads and writes).
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int getContainerSize();
    ItemStack getItem(int slot);
    void setItem(int slot, ItemStack stack);

    /**
     * Vanilla declares removeItem abstract.
     */
    default ItemStack removeItem(int slot, int amount) {
        ItemStack taken = getItem(slot).split(amount);
        setChanged();
        return taken;
    }

    default int getMaxStackSize() { return 99; }
    default void setChanged() {}
}
