// Stand-in for GhostItemMenu, written for this project.
package com.simibubi.create.foundation.gui.menu;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;

public abstract class GhostItemMenu<T> extends MenuBase<T> {
    public ItemStackHandler ghostInventory;
    public GhostItemMenu() {}
    public GhostItemMenu(MenuType<?> a0, int a1, Inventory a2, RegistryFriendlyByteBuf a3) {}
    public GhostItemMenu(MenuType<?> a0, int a1, Inventory a2, T a3) {}
    public ItemStack quickMoveStack(Player a0, int a1) { return null; }
    protected ItemStackHandler createGhostInventory() { return null; }
    protected boolean allowRepeats() { return false; }
}
