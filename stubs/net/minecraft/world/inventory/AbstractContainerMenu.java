// Stand-in for AbstractContainerMenu, written for this project.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public NonNullList<Slot> slots;
    public AbstractContainerMenu() {}
    public Slot addSlot(Slot a0) { return null; }
    protected boolean stillValid(Player a0) { return false; }
    protected ItemStack quickMoveStack(Player a0, int a1) { return null; }
}
