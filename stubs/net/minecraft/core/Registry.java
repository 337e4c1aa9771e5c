// Stand-in for Registry, written for this project.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public interface Registry<T> {
    default T get(ResourceLocation a0) { return null; }
    default ResourceLocation getKey(T a0) { return null; }
}
