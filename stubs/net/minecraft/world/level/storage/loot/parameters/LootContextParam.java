// Stand-in for LootContextParam, written for this project.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParam<T> {
    public LootContextParam() {}
}
