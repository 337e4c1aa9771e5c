// Stand-in for Create's AllItems, written for this project: the wrench and goggles registered under create: ids.
package com.simibubi.create;

import com.simibubi.create.content.equipment.goggles.GogglesItem;
import com.tterrag.registrate.util.entry.ItemEntry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;

public class AllItems {
    /**
     * A plain Item; Create's wrench is its own item class.
     */
    public static final ItemEntry<Item> WRENCH = item("wrench", new Item(new Item.Properties().stacksTo(1)));
    public static final ItemEntry<Item> GOGGLES = item("goggles", new GogglesItem(new Item.Properties().stacksTo(1)));

    private static ItemEntry<Item> item(String name, Item item) {
        Registry.register(BuiltInRegistries.ITEM, Create.asResource(name), item);
        return new ItemEntry<>(() -> item);
    }

    /** Loads the class, which registers the items. */
    public static void register() {}
}
