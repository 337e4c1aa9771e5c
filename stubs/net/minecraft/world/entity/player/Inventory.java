// Stand-in for Inventory, written for this project.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static int INVENTORY_SIZE;
    public Inventory() {}
    public void placeItemBackInInventory(ItemStack a0) {}
}
