// Stand-in for DeferredHolder, written for this project.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    public DeferredHolder() {}
    public T get() { return null; }
    public ResourceLocation getId() { return null; }
}
