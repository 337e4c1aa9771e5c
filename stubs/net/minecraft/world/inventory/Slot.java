// Stand-in for Slot, written for this project.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class Slot {
    public int index;
    public Slot() {}
    public ItemStack getItem() { return null; }
    public boolean hasItem() { return false; }
    public boolean isActive() { return false; }
    public void setChanged() {}
}
