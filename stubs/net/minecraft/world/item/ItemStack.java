// Stand-in for ItemStack, written for this project.
package net.minecraft.world.item;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static ItemStack EMPTY;
    public ItemStack() {}
    public ItemStack(ItemLike a0) {}
    public static ItemStack parseOptional(HolderLookup.Provider a0, CompoundTag a1) { return null; }
    public <T> T get(DataComponentType<? extends T> a0) { return null; }
    public <T> T getOrDefault(DataComponentType<? extends T> a0, T a1) { return null; }
    public <T> T remove(DataComponentType<? extends T> a0) { return null; }
    public <T> T set(DataComponentType<? super T> a0, T a1) { return null; }
    public ItemStack copy() { return this; }
    public ItemStack copyWithCount(int a0) { return this; }
    public Item getItem() { return null; }
    public boolean has(DataComponentType<?> a0) { return false; }
    public boolean is(Item a0) { return false; }
    public boolean isEmpty() { return false; }
    public Tag save(HolderLookup.Provider a0) { return null; }
    public void shrink(int a0) {}
}
