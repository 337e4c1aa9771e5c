// Stand-in for IWrenchable, written for this project.
package com.simibubi.create.content.equipment.wrench;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;

public interface IWrenchable {
    default InteractionResult onWrenched(BlockState a0, UseOnContext a1) { return null; }
}
