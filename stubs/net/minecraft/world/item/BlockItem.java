// Stand-in for BlockItem, written for this project.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    public BlockItem() {}
    public BlockItem(Block a0, Item.Properties a1) {}
}
