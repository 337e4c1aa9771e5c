// Stand-in for DefaultedRegistry, written for this project.
package net.minecraft.core;

public interface DefaultedRegistry<T> extends Registry<T> {
}
