// Stand-in for Create's SimpleRegistry, written for this project: a map from objects to values.
package com.simibubi.create.api.registry;

import java.util.HashMap;
import java.util.Map;

public interface SimpleRegistry<K, V> {
    void register(K object, V value);

    V get(K object);

    static <K, V> SimpleRegistry<K, V> create() {
        Map<K, V> map = new HashMap<>();
        return new SimpleRegistry<>() {
            public void register(K object, V value) {
                if (map.putIfAbsent(object, value) != null)
                    throw new IllegalArgumentException("Already registered: " + object);
            }

            public V get(K object) { return map.get(object); }
        };
    }
}
