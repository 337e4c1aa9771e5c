// Stand-in for Minecraft's BlockPlaceContext, written for this project: where a used block item would place its block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    private final boolean replaceClicked;

    public BlockPlaceContext(UseOnContext context) {
        super(context.getLevel(), context.getPlayer(), context.getHand(), context.getItemInHand(), context.getHitResult());
        // Only air is replaceable here, unlike the game's canBeReplaced.
        replaceClicked = getLevel().getBlockState(getHitResult().getBlockPos()).isAir();
    }

    /** The clicked block itself when it can be replaced (air here), else its neighbour on the clicked face. */
    @Override
    public BlockPos getClickedPos() {
        return replaceClicked ? super.getClickedPos() : super.getClickedPos().relative(getClickedFace());
    }

    public boolean canPlace() { return replaceClicked || getLevel().getBlockState(getClickedPos()).isAir(); }
}
