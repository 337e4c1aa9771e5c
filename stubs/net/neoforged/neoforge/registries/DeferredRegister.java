// Stand-in for DeferredRegister, written for this project.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    public DeferredRegister() {}
    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> a0, String a1) { return null; }
    public static DeferredRegister.Blocks createBlocks(String a0) { return null; }
    public static DeferredRegister.Items createItems(String a0) { return null; }
    public <I extends T> DeferredHolder<T,I> register(String a0, Supplier<? extends I> a1) { return null; }
    public void register(IEventBus a0) {}

    public static class Blocks extends DeferredRegister<Block> {
        public Blocks() {}
        public <B extends Block> DeferredBlock<B> register(String a0, Supplier<? extends B> a1) { return null; }
    }

    public static class Items extends DeferredRegister<Item> {
        public Items() {}
        public <I extends Item> DeferredItem<I> register(String a0, Supplier<? extends I> a1) { return null; }
    }
}
