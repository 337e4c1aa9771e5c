// Stand-in for SimpleRegistry, written for this project.
package com.simibubi.create.api.registry;

public interface SimpleRegistry<K, V> {
    default void register(K a0, V a1) {}
}
