// Stand-in for MenuBase, written for this project.
package com.simibubi.create.foundation.gui.menu;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class MenuBase<T> extends AbstractContainerMenu {
    public T contentHolder;
    public Player player;
    public MenuBase() {}
    public void addPlayerSlots(int a0, int a1) {}
    protected T createOnClient(RegistryFriendlyByteBuf a0) { return null; }
    protected void addSlots() {}
    protected void saveData(T a0) {}
    protected boolean stillValid(Player a0) { return false; }
}
