// Stand-in for Create's MenuBase, written for this project: a menu over a content holder, with the player's slots and save on close.
package com.simibubi.create.foundation.gui.menu;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;

public abstract class MenuBase<T> extends AbstractContainerMenu {
    public Player player;
    public Inventory playerInventory;
    public T contentHolder;

    /** The client's menu: the holder is read from the extra data the server wrote. */
    protected MenuBase(MenuType<?> type, int id, Inventory inv, RegistryFriendlyByteBuf extraData) {
        super(type, id);
        init(inv, createOnClient(extraData));
    }

    protected MenuBase(MenuType<?> type, int id, Inventory inv, T contentHolder) {
        super(type, id);
        init(inv, contentHolder);
    }

    protected void init(Inventory inv, T contentHolder) {
        player = inv.player;
        playerInventory = inv;
        this.contentHolder = contentHolder;
        initAndReadInventory(contentHolder);
        addSlots();
        broadcastChanges();
    }

    protected abstract T createOnClient(RegistryFriendlyByteBuf extraData);

    protected abstract void initAndReadInventory(T contentHolder);

    protected abstract void addSlots();

    protected abstract void saveData(T contentHolder);

    /** 36 slots: the hotbar (menu slots 0-8) under the three main rows (9-35). */
    protected void addPlayerSlots(int x, int y) {
        for (int slot = 0; slot < 9; slot++)
            addSlot(new Slot(playerInventory, slot, x + slot * 18, y + 58));
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                addSlot(new Slot(playerInventory, 9 + row * 9 + col, x + col * 18, y + row * 18));
    }

    /** Create saves on both sides; the mod's saveData keeps to the server itself. */
    @Override
    public void removed(Player player) {
        super.removed(player);
        saveData(contentHolder);
    }

    @Override
    public boolean stillValid(Player player) {
        return contentHolder != null;
    }
}
