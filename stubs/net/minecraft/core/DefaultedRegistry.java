// Stand-in for Minecraft's DefaultedRegistry, written for this project: a registry that answers unknown ids with its default.
package net.minecraft.core;

public interface DefaultedRegistry<T> extends Registry<T> {
}
