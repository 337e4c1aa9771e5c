// Stand-in for Registrate's ItemEntry, written for this project: a registered Create item.
package com.tterrag.registrate.util.entry;

import net.minecraft.world.item.Item;

public class ItemEntry<T extends Item> extends ItemProviderEntry<Item,T> {
    public ItemEntry(java.util.function.Supplier<T> value) { super(value); }
}
