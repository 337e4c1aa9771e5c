// Stand-in for MenuConstructor, written for this project.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public interface MenuConstructor {
    default AbstractContainerMenu createMenu(int a0, Inventory a1, Player a2) { return null; }
}
