// Stand-in for GogglesItem, written for this project.
package com.simibubi.create.content.equipment.goggles;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

public class GogglesItem extends Item {
    public GogglesItem() {}
    public static boolean isWearingGoggles(Player a0) { return false; }
}
