/*
 * Defines the controller block. A right-click hands control to a player or takes it back, a
 * sneak-right-click opens the binding menu, and a dye recolors the bindings of a creative
 * controller. All state changes happen on the server through the block entity; the client only
 * forwards a toggle to its client hooks. On placement a preset fills the bindings unless the stack
 * already carries block entity data. Breaking the block saves that data into the drop, so placing
 * it again skips the preset.
 */
package net.evrilio.controller;

import com.simibubi.create.foundation.block.IBE;

import java.util.List;

import net.evrilio.TractorBeamsClientHooks;
import net.evrilio.preset.Presets;
import net.evrilio.registry.ModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The Linked Mouse & Keyboard. Right-click takes or leaves control, sneak-right-click opens the
 * binding menu. The creative variants may come with a preset layout.
 */
public class LinkedMouseBlock extends Block implements IBE<LinkedMouseBlockEntity> {

    /** The layout a creative controller is placed with. */
    public enum Preset { NONE, TRACTOR_BEAM, STASIS_GUN }

    /** Horizontal, facing the player who placed it. */
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    /** True while a player is using the controller. */
    public static final BooleanProperty POWERED = BlockStateProperties.POWERED;

    public final boolean creative;
    /**
     * NONE leaves a placed controller's bindings untouched; the two-argument constructor passes
     * it.
     */
    private final Preset preset;

    public LinkedMouseBlock(BlockBehaviour.Properties props, boolean creative) {
        this(props, creative, Preset.NONE);
    }

    public LinkedMouseBlock(BlockBehaviour.Properties props, boolean creative, Preset preset) {
        super(props);
        this.creative = creative;
        this.preset = preset;
        registerDefaultState(defaultBlockState().setValue(POWERED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be declared here, or setting them on any state of this block fails.
        builder.add(FACING, POWERED);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Faces back toward the placer: a player looking north places it facing south.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    /** A fresh creative tractor or stasis controller gets its preset; a dropped one keeps its data. */
    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        super.setPlacedBy(level, pos, state, placer, stack);
        // The preset is written once, on the server, and only for a stack with no saved block
        // entity data. getDrops stores that data whenever a controller block entity is present, so
        // a broken controller keeps its edited bindings.
        if (level.isClientSide || preset == Preset.NONE || stack.has(DataComponents.BLOCK_ENTITY_DATA))
            return;
        withBlockEntityDo(level, pos, be -> {
            // TRACTOR_BEAM, the only other value that reaches here, gets the controller layout.
            if (preset == Preset.STASIS_GUN)
                Presets.applyStasisControllerPreset(be, null);
            else
                Presets.applyControllerPreset(be, null);
            // Runs after every change to the bindings made in this block, both here and after a
            // retint.
            be.onBindingsEdited();
        });
    }

    /** A dye retints a creative controller's bindings, as it does for creative beams. */
    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                              Player player, InteractionHand hand, BlockHitResult hit) {
        // Any other item, or any dye on a non-creative controller, falls through to
        // useWithoutItem.
        if (!creative || !(stack.getItem() instanceof DyeItem dye))
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        if (!level.isClientSide) {
            withBlockEntityDo(level, pos, be -> {
                Presets.retint(be.bindings, dye.getDyeColor());
                be.onBindingsEdited();
            });
            // Shown above the hotbar, naming the color through the vanilla key, e.g.
            // color.minecraft.red.
            player.displayClientMessage(Component.translatable("create_tractor_beams.preset.retinted",
                    Component.translatable("color.minecraft." + dye.getDyeColor().getName())), true);
        }
        return ItemInteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hit) {
        LinkedMouseBlockEntity be = getBlockEntity(level, pos);
        if (be == null)
            return InteractionResult.PASS;

        // Sneak-use opens the binding menu.
        if (player.isShiftKeyDown()) {
            if (level.isClientSide) return InteractionResult.SUCCESS;
            // The block position travels as extra data with the menu-open request.
            if (player instanceof ServerPlayer sp)
                sp.openMenu(be, buf -> buf.writeBlockPos(pos));
            return InteractionResult.CONSUME;
        }

        // Sneaking is checked first, so a sneak-click never toggles. The client only reports the
        // toggle to its hooks; who uses the controller is decided below, on the server.
        if (level.isClientSide) {
            TractorBeamsClientHooks.controllerToggle(pos);
            return InteractionResult.SUCCESS;
        }
        // When canToggle is false the click is still consumed but nothing changes.
        if (be.canToggle()) {
            // The current user releases it; anyone else goes through tryStartUsing.
            if (be.isUsedBy(player))
                be.stopUsing();
            else
                be.tryStartUsing(player);
        }
        return InteractionResult.CONSUME;
    }

    /** Drops itself with the block entity's data saved into the stack. */
    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        // Always exactly one stack of this block, whatever the loot table would give.
        ItemStack stack = new ItemStack(this);
        // Without a controller block entity in the loot context the stack drops bare, and placing
        // it applies the preset again.
        if (params.getOptionalParameter(LootContextParams.BLOCK_ENTITY) instanceof LinkedMouseBlockEntity be)
            be.saveToItem(stack, params.getLevel().registryAccess());
        return List.of(stack);
    }

    @Override
    public Class<LinkedMouseBlockEntity> getBlockEntityClass() {
        return LinkedMouseBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends LinkedMouseBlockEntity> getBlockEntityType() {
        return ModBlockEntities.LINKED_MOUSE.get();
    }
}
