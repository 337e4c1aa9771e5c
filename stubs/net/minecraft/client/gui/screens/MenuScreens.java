// Stand-in for MenuScreens, written for this project.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class MenuScreens {
    public MenuScreens() {}

    public static interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U create(T a0, Inventory a1, Component a2);
    }
}
