// Stand-in for BlockEntityType, written for this project.
package net.minecraft.world.level.block.entity;

import com.mojang.datafixers.types.Type;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
    public BlockEntityType() {}

    public static interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos a0, BlockState a1);
    }

    public static class Builder<T extends BlockEntity> {
        public Builder() {}
        public static <T extends BlockEntity> BlockEntityType.Builder<T> of(BlockEntityType.BlockEntitySupplier<? extends T> a0, Block... a1) { return null; }
        public BlockEntityType<T> build(Type<?> a0) { return null; }
    }
}
