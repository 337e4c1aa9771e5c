package net.evrilio.beam;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import net.evrilio.TestHost;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** A server level with a player standing near the origin, and the host's place and right-click actions. */
public final class BeamWorld {
    public final ServerLevel level;
    public final ServerPlayer player;

    /** Also loads the default configs, which other tests may have changed. */
    public BeamWorld() {
        try {
            // Each world gets its own new temporary directory, so no earlier test's directory is
            // reused.
            TestHost.boot().container.loadConfigs(Files.createTempDirectory("beam-world"));
        } catch (IOException e) {
            // Unchecked so that a test can build the world in a field initializer, which cannot
            // throw a checked exception.
            throw new UncheckedIOException(e);
        }
        level = new ServerLevel(Level.OVERWORLD);
        player = new ServerPlayer(level, "Alex");
        level.addFreshEntity(player);
        // The centre of block (0,0,-1), just north of the blocks the tests place at x=0, z=0.
        player.setPos(0.5, 0, -1.5);
    }

    /** Places the item's block at pos as if its neighbour's {@code face} was clicked; the placer looks along yaw. */
    public <T> T place(ItemStack stack, BlockPos pos, Direction face, float yaw) {
        // The yaw is set before the item is used, so the placement sees it.
        player.setYRot(yaw);
        // The hit names pos itself, and the block entity is then read back from pos.
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false);
        ((BlockItem) stack.getItem()).useOn(new UseOnContext(level, player, InteractionHand.MAIN_HAND, stack, hit));
        // The cast is unchecked, so a wrong T fails only at the caller's assignment. It is null if
        // nothing was placed at pos.
        @SuppressWarnings("unchecked") T be = (T) level.getBlockEntity(pos);
        return be;
    }

    public <T> T place(ItemLike item, BlockPos pos) { return place(new ItemStack(item), pos, Direction.UP, 0); }

    /** Right-clicks the block at pos with the stack in the main hand (empty for a bare hand). */
    public InteractionResult use(ItemStack stack, BlockPos pos) {
        // The tests read the count of the stack they passed in afterwards.
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return ServerPlayerGameMode.useItemOn(player, level, stack, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }
}
