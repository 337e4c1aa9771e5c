// Stand-in for Minecraft's DataComponentType, written for this project: a key for a value on an ItemStack (by identity, registered by id).
package net.minecraft.core.component;

public interface DataComponentType<T> {
}
