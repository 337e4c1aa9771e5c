// Stand-in for ResourceKey, written for this project.
package net.minecraft.resources;

public class ResourceKey<T> {
    public ResourceKey() {}
}
