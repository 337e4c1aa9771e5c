// Stand-in for BlockPlaceContext, written for this project.
package net.minecraft.world.item.context;

import net.minecraft.core.Direction;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext() {}
    public Direction getClickedFace() { return null; }
    public Direction getHorizontalDirection() { return null; }
}
