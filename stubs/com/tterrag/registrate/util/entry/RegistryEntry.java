// Stand-in for Registrate's RegistryEntry, written for this project: a registered object behind a supplier.
package com.tterrag.registrate.util.entry;

import java.util.function.Supplier;

public class RegistryEntry<R, T extends R> implements Supplier<T> {
    private final Supplier<T> value;

    public RegistryEntry(Supplier<T> value) { this.value = value; }

    @Override
    public T get() { return value.get(); }
}
