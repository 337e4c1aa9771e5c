// Stand-in for AllItems, written for this project.
package com.simibubi.create;

import com.tterrag.registrate.util.entry.ItemEntry;
import net.minecraft.world.item.Item;

public class AllItems {
    public static ItemEntry<Item> GOGGLES;
    public static ItemEntry<Item> WRENCH;
    public AllItems() {}
}
