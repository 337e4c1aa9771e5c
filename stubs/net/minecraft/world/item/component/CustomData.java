// Stand-in for CustomData, written for this project.
package net.minecraft.world.item.component;

import net.minecraft.nbt.CompoundTag;

public final class CustomData {
    public static CustomData EMPTY;
    public CustomData() {}
    public static CustomData of(CompoundTag a0) { return null; }
    public boolean contains(String a0) { return false; }
    public CompoundTag copyTag() { return null; }
}
