// Stand-in for AllBlocks, written for this project.
package com.simibubi.create;

import com.tterrag.registrate.util.entry.BlockEntry;
import net.minecraft.world.level.block.Block;

public class AllBlocks {
    public static BlockEntry<Block> ANDESITE_CASING;
    public static BlockEntry<Block> BRASS_CASING;
    public static BlockEntry<Block> CLIPBOARD;
    public static BlockEntry<Block> COPPER_CASING;
    public static BlockEntry<Block> INDUSTRIAL_IRON_BLOCK;
    public static BlockEntry<Block> REDSTONE_LINK;
    public AllBlocks() {}
}
