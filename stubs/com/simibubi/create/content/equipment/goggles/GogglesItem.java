// Stand-in for Create's GogglesItem, written for this project: the engineer's goggles, worn on the head.
package com.simibubi.create.content.equipment.goggles;

import com.simibubi.create.AllItems;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

public class GogglesItem extends Item {
    public GogglesItem(Properties properties) {
        super(properties);
    }

    public static boolean isWearingGoggles(Player player) {
        return AllItems.GOGGLES.isIn(player.getItemBySlot(EquipmentSlot.HEAD));
    }
}
