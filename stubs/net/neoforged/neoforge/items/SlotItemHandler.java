// Stand-in for SlotItemHandler, written for this project.
package net.neoforged.neoforge.items;

import net.minecraft.world.inventory.Slot;

public class SlotItemHandler extends Slot {
    public SlotItemHandler() {}
    public SlotItemHandler(IItemHandler a0, int a1, int a2, int a3) {}
}
