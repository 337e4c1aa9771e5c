// Stand-in for ItemProviderEntry, written for this project.
package com.tterrag.registrate.util.entry;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class ItemProviderEntry<R extends ItemLike, T extends R> extends RegistryEntry<R,T> implements ItemLike {
    public ItemProviderEntry(java.util.function.Supplier<T> value) { super(value); }
    public ItemStack asStack() { return null; }
    public boolean isIn(ItemStack a0) { return false; }
}
