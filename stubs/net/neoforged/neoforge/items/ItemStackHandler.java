// Stand-in for ItemStackHandler, written for this project.
package net.neoforged.neoforge.items;

import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandlerModifiable {
    public ItemStackHandler() {}
    public ItemStackHandler(int a0) {}
    public int getSlots() { return 0; }
    public ItemStack getStackInSlot(int a0) { return null; }
    public void setStackInSlot(int a0, ItemStack a1) {}
}
