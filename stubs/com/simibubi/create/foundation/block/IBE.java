// Stand-in for IBE, written for this project.
package com.simibubi.create.foundation.block;

import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public interface IBE<T extends BlockEntity> {
    default T getBlockEntity(BlockGetter a0, BlockPos a1) { return null; }
    default void withBlockEntityDo(BlockGetter a0, BlockPos a1, Consumer<T> a2) {}
    default Class<T> getBlockEntityClass() { return null; }
    default BlockEntityType<? extends T> getBlockEntityType() { return null; }
}
