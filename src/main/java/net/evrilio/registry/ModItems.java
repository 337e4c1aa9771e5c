/*
 * Registers a BlockItem for each of the eight blocks, plus the standalone camera item. Each
 * supplier reads its ModBlocks entry, so it runs only after blocks are registered. The rarities
 * are UNCOMMON for the survival beam and stasis gun, EPIC for every creative variant, and the
 * default for the survival controller.
 */
package net.evrilio.registry;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("create_tractor_beams");

    private ModItems() {}

    /**
     * Each item's registry path matches its block's path in ModBlocks, so renaming one without the
     * other breaks that pairing.
     */
    public static final DeferredItem<BlockItem> TRACTOR_BEAM = ITEMS.register("tractor_beam",
            () -> new BlockItem(ModBlocks.TRACTOR_BEAM.get(), new Item.Properties().rarity(Rarity.UNCOMMON)));

    /**
     * No rarity is set here, so this item keeps the default rarity, unlike its neighbours.
     */
    public static final DeferredItem<BlockItem> LINKED_MOUSE = ITEMS.register("linked_mouse_keyboard",
            () -> new BlockItem(ModBlocks.LINKED_MOUSE.get(), new Item.Properties()));

    public static final DeferredItem<BlockItem> CREATIVE_TRACTOR_BEAM = ITEMS.register("creative_tractor_beam",
            () -> new BlockItem(ModBlocks.CREATIVE_TRACTOR_BEAM.get(), new Item.Properties().rarity(Rarity.EPIC)));

    public static final DeferredItem<BlockItem> CREATIVE_LINKED_MOUSE = ITEMS.register("creative_linked_mouse_keyboard",
            () -> new BlockItem(ModBlocks.CREATIVE_LINKED_MOUSE.get(), new Item.Properties().rarity(Rarity.EPIC)));

    public static final DeferredItem<BlockItem> STASIS_GUN = ITEMS.register("stasis_gun",
            () -> new BlockItem(ModBlocks.STASIS_GUN.get(), new Item.Properties().rarity(Rarity.UNCOMMON)));

    public static final DeferredItem<BlockItem> CREATIVE_STASIS_GUN = ITEMS.register("creative_stasis_gun",
            () -> new BlockItem(ModBlocks.CREATIVE_STASIS_GUN.get(), new Item.Properties().rarity(Rarity.EPIC)));

    public static final DeferredItem<BlockItem> CREATIVE_TRACTOR_CONTROLLER = ITEMS.register("creative_tractor_beam_controller",
            () -> new BlockItem(ModBlocks.CREATIVE_TRACTOR_CONTROLLER.get(), new Item.Properties().rarity(Rarity.EPIC)));

    public static final DeferredItem<BlockItem> CREATIVE_STASIS_CONTROLLER = ITEMS.register("creative_stasis_gun_controller",
            () -> new BlockItem(ModBlocks.CREATIVE_STASIS_CONTROLLER.get(), new Item.Properties().rarity(Rarity.EPIC)));

    /**
     * This item has no block behind it, and its stack size is capped at 16 instead of the usual
     * 64.
     */
    public static final DeferredItem<Item> BEAM_CAMERA = ITEMS.register("tractor_beam_camera",
            () -> new Item(new Item.Properties().stacksTo(16)));
}
