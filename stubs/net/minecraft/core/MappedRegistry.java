// Stand-in for Minecraft's MappedRegistry, written for this project: the one registry class, optionally with a default id.
package net.minecraft.core;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class MappedRegistry<T> implements DefaultedRegistry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final ResourceLocation defaultId;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

    /** defaultId null: a plain registry answering null for unknown ids and values. */
    public MappedRegistry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    /**
     * There is no frozen state, so registering works at any time, unlike Minecraft's registry,
     * which refuses entries once frozen.
     */
    void register(ResourceLocation id, T value) {
        if (byId.containsKey(id) || byValue.containsKey(value))
            throw new IllegalStateException("Adding duplicate key '" + id + "' or value to registry " + key.location());
        byId.put(id, value);
        byValue.put(value, id);
    }

    @Override
    public T get(ResourceLocation id) {
        T value = byId.get(id);
        return value == null && defaultId != null ? byId.get(defaultId) : value;
    }

    @Override
    public ResourceLocation getKey(T value) { return byValue.getOrDefault(value, defaultId); }

    @Override
    public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }

    @Override
    public Set<ResourceLocation> keySet() { return Collections.unmodifiableSet(byId.keySet()); }

    @Override
    public String toString() { return "Registry[" + key.location() + "]"; }
}
