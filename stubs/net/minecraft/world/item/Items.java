// Stand-in for Minecraft's Items, written for this project: the vanilla items the mod names and the 16 dyes, registered (AIR first).
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public class Items {
    public static final Item AIR = register("air");
    public static final Item AMETHYST_SHARD = register("amethyst_shard");
    public static final Item ANVIL = register("anvil");
    public static final Item CLOCK = register("clock");
    public static final Item COMPARATOR = register("comparator");
    public static final Item COMPASS = register("compass");
    public static final Item ENDER_EYE = register("ender_eye");
    public static final Item ENDER_PEARL = register("ender_pearl");
    public static final Item FEATHER = register("feather");
    public static final Item FIRE_CHARGE = register("fire_charge");
    public static final Item LEAD = register("lead");
    public static final Item LEVER = register("lever");
    public static final Item OAK_BUTTON = register("oak_button");
    public static final Item OBSIDIAN = register("obsidian");
    public static final Item PHANTOM_MEMBRANE = register("phantom_membrane");
    public static final Item PISTON = register("piston");
    public static final Item PRISMARINE_SHARD = register("prismarine_shard");
    public static final Item REPEATER = register("repeater");
    public static final Item SPYGLASS = register("spyglass");
    public static final Item STONE_BUTTON = register("stone_button");
    public static final Item TRIPWIRE_HOOK = register("tripwire_hook");
    public static final Item RED_DYE;

    static {
        for (DyeColor color : DyeColor.values())
            Registry.register(BuiltInRegistries.ITEM, color.getName() + "_dye", new DyeItem(color, new Item.Properties()));
        RED_DYE = DyeItem.byColor(DyeColor.RED);
    }

    /**
     * Every item here is a plain Item stacking to 64, unlike the game, where anvil, lever and
     * piston are block items, ender pearls stack to 16 and spyglasses to 1.
     */
    private static Item register(String name) {
        return Registry.register(BuiltInRegistries.ITEM, name, new Item(new Item.Properties()));
    }
}
