// Stand-in for DeferredBlock, written for this project.
package net.neoforged.neoforge.registries;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public class DeferredBlock<T extends Block> extends DeferredHolder<Block,T> implements ItemLike {
    public DeferredBlock() {}
}
