/*
 * Intercepts right-clicks made with a Create clipboard on tractor beam, stasis gun or linked mouse
 * block entities, and clears, copies or pastes that block's setup. register hooks
 * onRightClickBlock into the NeoForge bus. typeOf turns the block entity into a type string. That
 * string decides whether the handler acts at all, and it is stored next to the setup so a paste
 * only applies to a matching type. The clipboard's CUSTOM_DATA tag is read as a copy, edited, then
 * written back through store, and onTooltip reads the same stored type to label the item.
 */
package net.evrilio.clipboard;

import com.simibubi.create.AllBlocks;

import net.evrilio.beam.TractorBeamBlockEntity;
import net.evrilio.controller.LinkedMouseBlockEntity;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * Right-clicking a tractor beam, stasis gun or linked mouse with a Create clipboard copies
 * the block's setup to the clipboard. Right-clicking a block of the SAME type with a filled
 * clipboard pastes it; shift+right-clicking clears the stored setup. Data lives in the
 * clipboard's CUSTOM_DATA.
 */
public final class SetupClipboard {

    private SetupClipboard() {
    }

    /**
     * Root key inside the clipboard's custom tag; whether it is present decides between copy and
     * paste, and it holds a compound with a Type string and a Data compound.
     */
    public static final String KEY = "EvriLioSetup";

    public static void register() {
        NeoForge.EVENT_BUS.addListener(EventPriority.HIGH, SetupClipboard::onRightClickBlock);
    }

    private static String typeOf(BlockEntity be) {
        // Both variants share one block entity class, so isStasis splits them, and a stasis setup
        // will not paste onto a plain tractor beam.
        if (be instanceof TractorBeamBlockEntity beam) return beam.isStasis() ? "stasis_gun" : "tractor_beam";
        if (be instanceof LinkedMouseBlockEntity) return "linked_mouse_keyboard";
        return null;
    }

    private static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        ItemStack stack = event.getItemStack();
        // Any item other than the clipboard leaves the event untouched.
        if (!AllBlocks.CLIPBOARD.isIn(stack)) return;
        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        BlockEntity be = level.getBlockEntity(pos);
        String type = typeOf(be);
        // Unsupported blocks, including positions with no block entity (null fails every
        // instanceof), fall through to normal clipboard behaviour.
        if (type == null) return;
        // Cancelled on both sides so neither the block's own use nor the clipboard's default
        // action runs; sidedSuccess gives SUCCESS on the client for the arm swing and CONSUME on
        // the server.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.sidedSuccess(level.isClientSide));
        // The client stops here, so every tag edit, message and sound happens on the server only.
        if (level.isClientSide) return;
        Player player = event.getEntity();
        // copyTag yields a separate tag, so edits to custom reach the item only once store is
        // called.
        CompoundTag custom = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        RegistryAccess registryAccess = level.registryAccess();

        // Sneaking only ever clears; with nothing stored, the click is still consumed but changes
        // nothing.
        if (player.isShiftKeyDown()) {
            if (custom.contains(KEY)) {
                custom.remove(KEY);
                store(stack, custom);
                player.displayClientMessage(Component.translatable("create_tractor_beams.clipboard.cleared"), true);
                level.playSound(null, pos, SoundEvents.BOOK_PAGE_TURN, SoundSource.PLAYERS, 1f, 0.8f);
            }
            return;
        }

        // An empty clipboard copies and a filled one always pastes, so copying over existing data
        // needs a sneak-clear first.
        if (!custom.contains(KEY)) {
            CompoundTag stored = new CompoundTag();
            stored.putString("Type", type);
            CompoundTag setup = new CompoundTag();
            if (be instanceof TractorBeamBlockEntity beam) beam.writeSetup(setup, registryAccess);
            else if (be instanceof LinkedMouseBlockEntity mouse) mouse.writeSetup(setup, registryAccess);
            stored.put("Data", setup);
            custom.put(KEY, stored);
            store(stack, custom);
            player.displayClientMessage(Component.translatable("create_tractor_beams.clipboard.copied",
                    Component.translatable("create_tractor_beams.clipboard.type." + type))
                    .withStyle(ChatFormatting.GOLD), true);
            level.playSound(null, pos, SoundEvents.BOOK_PAGE_TURN, SoundSource.PLAYERS, 1f, 1.2f);
            return;
        }

        CompoundTag stored = custom.getCompound(KEY);
        String storedType = stored.getString("Type");
        // Example: a clipboard holding stasis_gun used on a tractor beam shows wrong_type naming
        // the stasis gun, and both the block and the clipboard stay unchanged.
        if (!storedType.equals(type)) {
            player.displayClientMessage(Component.translatable("create_tractor_beams.clipboard.wrong_type",
                    Component.translatable("create_tractor_beams.clipboard.type." + storedType))
                    .withStyle(ChatFormatting.RED), true);
            return;
        }
        CompoundTag data = stored.getCompound("Data");
        if (be instanceof TractorBeamBlockEntity beam) beam.readSetup(data, registryAccess);
        else if (be instanceof LinkedMouseBlockEntity mouse) mouse.readSetup(data, registryAccess);
        player.displayClientMessage(Component.translatable("create_tractor_beams.clipboard.pasted",
                Component.translatable("create_tractor_beams.clipboard.type." + type))
                .withStyle(ChatFormatting.GREEN), true);
        level.playSound(null, pos, SoundEvents.UI_LOOM_TAKE_RESULT, SoundSource.PLAYERS, 1f, 1.2f);
    }

    private static void store(ItemStack stack, CompoundTag custom) {
        // Removing the component when the tag empties, as after clearing an otherwise blank
        // clipboard, leaves the stack with no CUSTOM_DATA rather than an empty one.
        if (custom.isEmpty()) stack.remove(DataComponents.CUSTOM_DATA);
        else stack.set(DataComponents.CUSTOM_DATA, CustomData.of(custom));
    }

    /** Tooltip line for stored data so players know what's on the clipboard. */
    public static void onTooltip(ItemTooltipEvent event) {
        CustomData custom = event.getItemStack().get(DataComponents.CUSTOM_DATA);
        // Stacks without custom data or without the setup key get no extra tooltip lines.
        if (custom == null || !custom.contains(KEY)) return;
        String type = custom.copyTag().getCompound(KEY).getString("Type");
        event.getToolTip().add(Component.translatable("create_tractor_beams.clipboard.holding",
                Component.translatable("create_tractor_beams.clipboard.type." + type)).withStyle(ChatFormatting.AQUA));
        event.getToolTip().add(Component.translatable("create_tractor_beams.clipboard.hint").withStyle(ChatFormatting.GRAY));
    }
}
