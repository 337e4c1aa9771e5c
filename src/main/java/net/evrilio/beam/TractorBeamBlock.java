/*
 * Defines the tractor beam as a directional kinetic block whose state lives in a
 * TractorBeamBlockEntity, which is reached through the IBE helpers. A fresh placement sets the aim
 * and, on creative variants, a preset and camera. A stack saved by getDrops already carries the
 * block entity data, so that setup is skipped. Item use installs the camera, swaps the casing or
 * retints a creative preset. Use without an item removes the camera or opens the bindings menu on
 * the server. inReach gives the 8-block check that TractorBeamMenu.stillValid uses.
 */
package net.evrilio.beam;

import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;
import com.simibubi.create.content.kinetics.base.IRotate;
import com.simibubi.create.foundation.block.IBE;

import java.util.List;

import net.createmod.catnip.math.VoxelShaper;
import net.evrilio.preset.Presets;
import net.evrilio.util.SableDistance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Directional kinetic block that emits a tractor beam. The creative variant
 * needs no shaft and no minimum speed.
 */
public class TractorBeamBlock extends DirectionalKineticBlock implements IBE<TractorBeamBlockEntity> {

    /**
     * The SHAPE below is built pointing UP and rotated to this facing.
     */
    public static final DirectionProperty FACING = DirectionalKineticBlock.FACING;

    /** A full-width base with a slightly narrower body on top, pointing along FACING. */
    private static final VoxelShaper SHAPE = VoxelShaper.forDirectional(
            Shapes.or(
                    Block.box(0, 0, 0, 16, 7, 16),
                    Block.box(1, 7, 1, 15, 16, 15)
            ),
            Direction.UP
    );

    /** Needs no shaft and no minimum speed. */
    public final boolean creative;
    /** With {@code creative}, placement applies the stasis preset instead of the beam preset. */
    public final boolean stasis;

    /**
     * Delegates with stasis set to false, so this constructor never makes a stasis variant.
     */
    public TractorBeamBlock(BlockBehaviour.Properties props, boolean creative) {
        this(props, creative, false);
    }

    public TractorBeamBlock(BlockBehaviour.Properties props, boolean creative, boolean stasis) {
        super(props);
        this.creative = creative;
        this.stasis = stasis;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Facing is the clicked face, so a block placed on a floor points UP whatever way the
        // player looks. The player's yaw is used only for the aim in setPlacedBy.
        return defaultBlockState().setValue(FACING, context.getClickedFace());
    }

    @Override
    public Direction.Axis getRotationAxis(BlockState state) {
        // The rotation axis follows the facing, so a shaft on the back face turns on the axis the
        // block expects.
        return state.getValue(FACING).getAxis();
    }

    /** Only the back face takes a shaft, and creative beams take none. */
    @Override
    public boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face) {
        // For example, a block facing NORTH accepts a shaft only on its SOUTH face.
        return !creative && face == state.getValue(FACING).getOpposite();
    }

    @Override
    public IRotate.SpeedLevel getMinimumRequiredSpeedLevel() {
        // A non-creative beam needs FAST rotation, while a creative beam needs none.
        return creative ? IRotate.SpeedLevel.NONE : IRotate.SpeedLevel.FAST;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // The 7-pixel full-width base sits on the side opposite FACING, and the narrower body
        // extends toward it.
        return SHAPE.get(state.getValue(FACING));
    }

    // --- binding presets ------------------------------------------------

    /**
     * Sets up the aim, and for creative beams the preset and camera, only when
     * the stack carries no saved block entity data.
     */
    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        super.setPlacedBy(level, pos, state, placer, stack);
        // Setup runs only on the server.
        if (level.isClientSide) return;

        // A stack such as one made by getDrops already holds the saved bindings, aim and camera
        // state, so resetting them would overwrite that data.
        boolean fresh = !stack.has(net.minecraft.core.component.DataComponents.BLOCK_ENTITY_DATA);
        withBlockEntityDo(level, pos, be -> {
            if (fresh) {
                // With no placer, the aim starts from yaw 0.
                be.initAim(placer != null ? placer.getYRot() : 0F);
                if (creative) {
                    if (stasis)
                        Presets.applyStasisPreset(be.bindings, null);
                    else
                        Presets.applyBeamPreset(be.bindings, null);
                    be.setCameraInstalled(true);
                }
                // Runs on every fresh placement, creative or not, after any preset has been
                // written.
                be.onBindingsEdited();
            }
        });
    }

    // --- interaction ----------------------------------------------------

    /**
     * Installs the camera, swaps the casing, or retints a creative beam's
     * preset with a dye. The wrench is left to Create's own handling.
     */
    @Override
    protected net.minecraft.world.ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level,
                                                                  BlockPos pos, Player player, net.minecraft.world.InteractionHand hand,
                                                                  net.minecraft.world.phys.BlockHitResult hit) {
        // Skipping the block interaction lets the wrench item's own use run, and onWrenched then
        // returns PASS. The wrench therefore neither opens the menu nor changes the block.
        if (com.simibubi.create.AllItems.WRENCH.isIn(stack))
            return net.minecraft.world.ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;

        if (stack.is(net.evrilio.registry.ModItems.BEAM_CAMERA.get())) {
            TractorBeamBlockEntity be = getBlockEntity(level, pos);
            // With a camera already fitted, the click falls through to useWithoutItem, which opens
            // the menu.
            if (be == null || be.isCameraInstalled())
                return net.minecraft.world.ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
            if (!level.isClientSide) {
                be.setCameraInstalled(true);
                // Players in creative mode keep the camera item.
                if (!player.getAbilities().instabuild) stack.shrink(1);
                level.playSound(null, pos, net.minecraft.sounds.SoundEvents.SPYGLASS_USE,
                        net.minecraft.sounds.SoundSource.BLOCKS, 1f, 1.2f);
                level.playSound(null, pos, net.minecraft.sounds.SoundEvents.COPPER_PLACE,
                        net.minecraft.sounds.SoundSource.BLOCKS, 0.8f, 1.4f);
            }
            // The client gets SUCCESS so the hand swings, and the server gets CONSUME.
            return net.minecraft.world.ItemInteractionResult.sidedSuccess(level.isClientSide);
        }

        // Creative beams take no casing.
        String casing = creative ? null : BeamCasings.fromItem(stack);
        // The casing is non-null only on a non-creative beam held with an item that BeamCasings
        // recognises.
        if (casing != null) {
            TractorBeamBlockEntity be = getBlockEntity(level, pos);
            // Using the same casing again uses nothing and falls through to the menu.
            if (be == null || be.casing().equals(casing))
                return net.minecraft.world.ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
            if (!level.isClientSide) {
                String old = be.casing();
                be.setCasing(casing);
                if (!player.getAbilities().instabuild) {
                    // The replaced casing goes back to the player.
                    stack.shrink(1);
                    // If the old casing maps to no item, nothing is returned and the new casing is
                    // still used up.
                    Item returned = BeamCasings.item(old);
                    if (returned != null)
                        player.getInventory().placeItemBackInInventory(new ItemStack(returned));
                }
                level.playSound(null, pos, net.minecraft.sounds.SoundEvents.NETHERITE_BLOCK_PLACE,
                        net.minecraft.sounds.SoundSource.BLOCKS, 1f, 0.9f);
                level.playSound(null, pos, com.simibubi.create.AllSoundEvents.WRENCH_ROTATE.getMainEvent(),
                        net.minecraft.sounds.SoundSource.BLOCKS, 0.8f, 1f);
            }
            return net.minecraft.world.ItemInteractionResult.sidedSuccess(level.isClientSide);
        }

        // Non-creative beams and items that are not dyes fall through to the default interaction.
        // On a creative beam the dye is not used up.
        if (!creative || !(stack.getItem() instanceof net.minecraft.world.item.DyeItem dye))
            return net.minecraft.world.ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;

        if (!level.isClientSide)
            withBlockEntityDo(level, pos, be -> {
                Presets.retint(be.bindings, dye.getDyeColor());
                be.onBindingsEdited();
            });
        // The message is shown on the action bar, and the colour name comes from its translation
        // key, for example color.minecraft.red.
        if (!level.isClientSide)
            player.displayClientMessage(net.minecraft.network.chat.Component.translatable(
                    "create_tractor_beams.preset.retinted",
                    net.minecraft.network.chat.Component.translatable(
                            "color.minecraft." + dye.getDyeColor().getName())), true);
        return net.minecraft.world.ItemInteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hit) {
        TractorBeamBlockEntity be = getBlockEntity(level, pos);
        if (be == null)
            return InteractionResult.PASS;

        // Sneak-use takes the camera back out.
        if (player.isShiftKeyDown() && be.isCameraInstalled() && !creative) {
            // Only the server changes the state and hands the item back. The creative check above
            // leaves the camera fitted on creative beams.
            if (!level.isClientSide) {
                be.setCameraInstalled(false);
                player.getInventory().placeItemBackInInventory(
                        new ItemStack(net.evrilio.registry.ModItems.BEAM_CAMERA.get()));
                level.playSound(null, pos, net.minecraft.sounds.SoundEvents.COPPER_BREAK,
                        net.minecraft.sounds.SoundSource.BLOCKS, 0.8f, 1.3f);
            }
            return InteractionResult.sidedSuccess(level.isClientSide);
        }

        // The client only reports success, and the menu is opened from the server.
        if (level.isClientSide) return InteractionResult.SUCCESS;

        // The position written here is read back by TractorBeamMenu.createOnClient to find the
        // block entity on the client.
        if (player instanceof ServerPlayer sp)
            sp.openMenu(be, buf -> buf.writeBlockPos(pos));
        return InteractionResult.CONSUME;
    }

    /** Wrenching does nothing on this block. */
    @Override
    public InteractionResult onWrenched(BlockState state, UseOnContext context) {
        // Returning PASS instead of calling the parent stops Create's default wrench handling on
        // this block.
        return InteractionResult.PASS;
    }

    // --- block entity ---------------------------------------------------

    /** Drops itself with the block entity's data saved into the stack. */
    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        // The drop is always exactly one stack of this block, whatever the loot table says.
        ItemStack stack = new ItemStack(this);
        // If the loot parameters carry no beam block entity, a plain stack drops, and placing it
        // later counts as a fresh placement.
        if (params.getOptionalParameter(LootContextParams.BLOCK_ENTITY) instanceof TractorBeamBlockEntity be)
            be.saveToItem(stack, params.getLevel().registryAccess());
        return List.of(stack);
    }

    @Override
    public Class<TractorBeamBlockEntity> getBlockEntityClass() {
        return TractorBeamBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends TractorBeamBlockEntity> getBlockEntityType() {
        return net.evrilio.registry.ModBlockEntities.TRACTOR_BEAM.get();
    }

    /** Within 8 blocks of the player's eyes, measured through Sable. */
    public static boolean inReach(Player player, Level level, BlockPos pos) {
        // The squared distance is compared with 8 squared. At 8 blocks the value is 64 and passes,
        // while at 8.1 blocks it is 65.61 and fails.
        return SableDistance.distanceSq(level, player.getEyePosition(), pos) <= 64.0;
    }
}
