// Stand-in for Registrate's ItemProviderEntry, written for this project: a registered block or item that makes and matches stacks.
package com.tterrag.registrate.util.entry;

import java.util.function.Supplier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class ItemProviderEntry<R extends ItemLike, T extends R> extends RegistryEntry<R, T> implements ItemLike {
    public ItemProviderEntry(Supplier<T> value) { super(value); }

    @Override
    public Item asItem() { return get().asItem(); }

    public ItemStack asStack() { return new ItemStack(this); }

    public boolean isIn(ItemStack stack) { return stack.is(asItem()); }
}
