// Stand-in for Item, written for this project.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    public Item() {}
    public Item(Item.Properties a0) {}

    public static class Properties {
        public Properties() {}
        public Item.Properties rarity(Rarity a0) { return null; }
        public Item.Properties stacksTo(int a0) { return null; }
    }
}
