// Stand-in for Registrate's BlockEntry, written for this project: a registered Create block.
package com.tterrag.registrate.util.entry;

import net.minecraft.world.level.block.Block;

public class BlockEntry<T extends Block> extends ItemProviderEntry<Block,T> {
    public BlockEntry(java.util.function.Supplier<T> value) { super(value); }
}
