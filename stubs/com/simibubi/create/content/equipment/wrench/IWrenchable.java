// Stand-in for Create's IWrenchable, written for this project: a block's answer to a wrench (no rotation logic here).
package com.simibubi.create.content.equipment.wrench;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;

public interface IWrenchable {
    default InteractionResult onWrenched(BlockState state, UseOnContext context) {
        return InteractionResult.PASS;
    }
}
