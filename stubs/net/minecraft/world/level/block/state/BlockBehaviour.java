// Stand-in for BlockBehaviour, written for this project.
package net.minecraft.world.level.block.state;

import java.util.List;
import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    public BlockBehaviour() {}
    protected VoxelShape getShape(BlockState a0, BlockGetter a1, BlockPos a2, CollisionContext a3) { return null; }
    protected ItemInteractionResult useItemOn(ItemStack a0, BlockState a1, Level a2, BlockPos a3, Player a4, InteractionHand a5, BlockHitResult a6) { return null; }
    protected InteractionResult useWithoutItem(BlockState a0, Level a1, BlockPos a2, Player a3, BlockHitResult a4) { return null; }
    protected List<ItemStack> getDrops(BlockState a0, LootParams.Builder a1) { return null; }

    public static class Properties {
        public Properties() {}
        public static BlockBehaviour.Properties of() { return null; }
        public BlockBehaviour.Properties lightLevel(ToIntFunction<BlockState> a0) { return null; }
        public BlockBehaviour.Properties mapColor(MapColor a0) { return null; }
        public BlockBehaviour.Properties noOcclusion() { return null; }
        public BlockBehaviour.Properties sound(SoundType a0) { return null; }
        public BlockBehaviour.Properties strength(float a0, float a1) { return null; }
    }
}
