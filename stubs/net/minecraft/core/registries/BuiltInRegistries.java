// Stand-in for BuiltInRegistries, written for this project.
package net.minecraft.core.registries;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.world.item.Item;

public class BuiltInRegistries {
    public static DefaultedRegistry<Item> ITEM;
    public BuiltInRegistries() {}
}
