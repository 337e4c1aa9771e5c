/*
 * Fills a frequency binding table with item-and-dye pairs for the beam and stasis presets, and
 * recolors an existing table. Each row is written as setRow(row, item, dye), with the item taken
 * from channelItem or stasisItem and the dye from the given color. A null color falls back to
 * DEFAULT_COLOR or STASIS_COLOR. Beam presets index rows by channel ordinal. Controller presets
 * use ControllerRows indices and also reset the controller's keyCodes and modifierButton.
 */
package net.evrilio.preset;

import net.evrilio.beam.BeamChannel;
import net.evrilio.controller.ControllerRows;
import net.evrilio.controller.LinkedMouseBlockEntity;
import net.evrilio.link.FrequencyBindings;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

/**
 * Shared frequency presets for beam blocks and controllers.
 */
public final class Presets {
    /**
     * Used by dye() when the caller passes a null color, so the beam and controller presets then
     * come out light blue.
     */
    public static final DyeColor DEFAULT_COLOR = DyeColor.LIGHT_BLUE;
    /**
     * Fallback dye for bindStasis only, so the stasis presets with a null color come out purple
     * rather than DEFAULT_COLOR.
     */
    public static final DyeColor STASIS_COLOR = DyeColor.PURPLE;

    private Presets() {}

    /** The trigger item for each input in the beam preset. */
    public static Item channelItem(BeamChannel channel) {
        // The switch has no default arm, so the compiler requires a case for every BeamChannel
        // constant; adding a channel means adding its item here.
        return switch (channel) {
            case GRAB -> Items.ENDER_PEARL;
            case AIM_LEFT -> Items.COMPASS;
            case AIM_RIGHT -> Items.CLOCK;
            case AIM_UP -> Items.FEATHER;
            case AIM_DOWN -> Items.ANVIL;
            case RANGE_IN -> Items.LEAD;
            case RANGE_OUT -> Items.PISTON;
            case YAW_LEFT -> Items.REPEATER;
            case YAW_RIGHT -> Items.COMPARATOR;
            case PITCH_UP -> Items.LEVER;
            case PITCH_DOWN -> Items.TRIPWIRE_HOOK;
            case ROLL_LEFT -> Items.STONE_BUTTON;
            case ROLL_RIGHT -> Items.OAK_BUTTON;
            case CAMERA -> Items.SPYGLASS;
        };
    }

    /**
     * Builds a new dye stack on each call, so no two rows share one ItemStack instance.
     */
    private static ItemStack dye(@Nullable DyeColor color) {
        return new ItemStack(DyeItem.byColor(color == null ? DEFAULT_COLOR : color));
    }

    /** The stasis-beam trigger items; AIR for channels without one. */
    public static Item stasisItem(BeamChannel c) {
        // Only six channels have stasis items. The default arm returns AIR, which wraps to an
        // empty stack, so a new channel needs no case here.
        return switch (c) {
            case GRAB -> Items.FIRE_CHARGE;
            case AIM_LEFT -> Items.AMETHYST_SHARD;
            case AIM_RIGHT -> Items.PRISMARINE_SHARD;
            case AIM_UP -> Items.PHANTOM_MEMBRANE;
            case AIM_DOWN -> Items.OBSIDIAN;
            case CAMERA -> Items.ENDER_EYE;
            default -> Items.AIR;
        };
    }

    /**
     * Uses the same row layout as bind, but takes the item from stasisItem and maps a null color
     * to STASIS_COLOR instead of DEFAULT_COLOR.
     */
    private static void bindStasis(FrequencyBindings b, int i, BeamChannel c, @Nullable DyeColor color) {
        b.setRow(i, new ItemStack(stasisItem(c)),
                new ItemStack(DyeItem.byColor(color == null ? STASIS_COLOR : color)));
    }

    /** Stasis preset: clears every input, then binds the stasis channels. */
    public static void applyStasisPreset(FrequencyBindings bindings, @Nullable DyeColor color) {
        // Clearing must run before binding; in the reverse order this loop would wipe the stasis
        // rows just written.
        for (BeamChannel channel : BeamChannel.VALUES) {
            bindings.setRow(channel.ordinal(), ItemStack.EMPTY, ItemStack.EMPTY);
        }
        for (BeamChannel channel : BeamChannel.STASIS) {
            bindStasis(bindings, channel.ordinal(), channel, color);
        }
    }

    /** Stasis controller preset: clears all rows and key codes, then binds the stasis channels. */
    public static void applyStasisControllerPreset(LinkedMouseBlockEntity controller, @Nullable DyeColor color) {
        // Controller rows are indexed by ControllerRows constants rather than channel ordinals,
        // and row 0 holds grab in both controller presets.
        FrequencyBindings bindings = controller.bindings;
        for (int i = 0; i < ControllerRows.ROWS; i++) {
            bindings.setRow(i, ItemStack.EMPTY, ItemStack.EMPTY);
        }
        // Every key slot and the modifier button are set to -1 here, and only slot 0 is written
        // afterwards.
        java.util.Arrays.fill(controller.keyCodes, -1);
        controller.modifierButton = -1;
        bindStasis(bindings, 0, BeamChannel.GRAB, color);
        bindStasis(bindings, ControllerRows.MOVE_LEFT, BeamChannel.AIM_LEFT, color);
        bindStasis(bindings, ControllerRows.MOVE_RIGHT, BeamChannel.AIM_RIGHT, color);
        bindStasis(bindings, ControllerRows.MOVE_UP, BeamChannel.AIM_UP, color);
        bindStasis(bindings, ControllerRows.MOVE_DOWN, BeamChannel.AIM_DOWN, color);
        // C triggers the camera row.
        controller.keyCodes[0] = GLFW.GLFW_KEY_C;
        // Key slot k pairs with row KEY_FIRST + k, so slot 0 and KEY_FIRST belong together.
        bindStasis(bindings, ControllerRows.KEY_FIRST, BeamChannel.CAMERA, color);
    }

    private static void bind(FrequencyBindings bindings, int i, BeamChannel channel, @Nullable DyeColor color) {
        bindings.setRow(i, new ItemStack(channelItem(channel)), dye(color));
    }

    /** Default beam preset: every input gets its matching item, all one color. */
    public static void applyBeamPreset(FrequencyBindings bindings, @Nullable DyeColor color) {
        // Each row index equals its channel's ordinal, so reordering BeamChannel changes which row
        // each item lands in.
        for (BeamChannel channel : BeamChannel.VALUES) {
            bind(bindings, channel.ordinal(), channel, color);
        }
    }

    /** Redye every bound row of a block's table. */
    public static void retint(FrequencyBindings bindings, DyeColor color) {
        // Only bound rows get the new dye in column 1, the dye position of setRow. The item column
        // is untouched, and unbound rows stay empty instead of gaining a lone dye.
        for (int i = 0; i < bindings.rows(); i++) {
            if (bindings.isBound(i)) {
                bindings.set(i, 1, dye(color));
            }
        }
    }

    /**
     * Default controller preset: clears all rows and key codes, then binds the
     * common inputs and the keyboard keys.
     */
    public static void applyControllerPreset(LinkedMouseBlockEntity controller, @Nullable DyeColor color) {
        FrequencyBindings bindings = controller.bindings;
        for (int i = 0; i < ControllerRows.ROWS; i++) {
            bindings.setRow(i, ItemStack.EMPTY, ItemStack.EMPTY);
        }
        java.util.Arrays.fill(controller.keyCodes, -1);
        // The stasis controller preset sets -1 here, while this preset sets 1.
        controller.modifierButton = 1;
        bind(bindings, 0, BeamChannel.GRAB, color);
        // Scrolling up binds RANGE_OUT and scrolling down binds RANGE_IN, the same items that W
        // and S get below.
        bind(bindings, ControllerRows.SCROLL_UP, BeamChannel.RANGE_OUT, color);
        bind(bindings, ControllerRows.SCROLL_DOWN, BeamChannel.RANGE_IN, color);
        bind(bindings, ControllerRows.MOVE_LEFT, BeamChannel.AIM_LEFT, color);
        bind(bindings, ControllerRows.MOVE_RIGHT, BeamChannel.AIM_RIGHT, color);
        bind(bindings, ControllerRows.MOVE_UP, BeamChannel.AIM_UP, color);
        bind(bindings, ControllerRows.MOVE_DOWN, BeamChannel.AIM_DOWN, color);
        // The modified moves are crossed: left binds YAW_RIGHT and up binds PITCH_DOWN. Swapping a
        // pair reverses which channel each row triggers.
        bind(bindings, ControllerRows.MOD_MOVE_LEFT, BeamChannel.YAW_RIGHT, color);
        bind(bindings, ControllerRows.MOD_MOVE_RIGHT, BeamChannel.YAW_LEFT, color);
        bind(bindings, ControllerRows.MOD_MOVE_UP, BeamChannel.PITCH_DOWN, color);
        bind(bindings, ControllerRows.MOD_MOVE_DOWN, BeamChannel.PITCH_UP, color);
        // Keyboard keys: Q/E roll, W/S range, C camera.
        int keyRow = ControllerRows.KEY_FIRST;
        // Each keyCodes[k] is written next to row keyRow + k, so keep the two indices in step when
        // adding keys.
        controller.keyCodes[0] = GLFW.GLFW_KEY_Q;
        bind(bindings, keyRow, BeamChannel.ROLL_LEFT, color);
        controller.keyCodes[1] = GLFW.GLFW_KEY_E;
        bind(bindings, keyRow + 1, BeamChannel.ROLL_RIGHT, color);
        controller.keyCodes[2] = GLFW.GLFW_KEY_W;
        bind(bindings, keyRow + 2, BeamChannel.RANGE_OUT, color);
        controller.keyCodes[3] = GLFW.GLFW_KEY_S;
        bind(bindings, keyRow + 3, BeamChannel.RANGE_IN, color);
        controller.keyCodes[4] = GLFW.GLFW_KEY_C;
        bind(bindings, keyRow + 4, BeamChannel.CAMERA, color);
    }
}
