// Stand-in for Items, written for this project.
package net.minecraft.world.item;

public class Items {
    public static Item AIR;
    public static Item AMETHYST_SHARD;
    public static Item ANVIL;
    public static Item CLOCK;
    public static Item COMPARATOR;
    public static Item COMPASS;
    public static Item ENDER_EYE;
    public static Item ENDER_PEARL;
    public static Item FEATHER;
    public static Item FIRE_CHARGE;
    public static Item LEAD;
    public static Item LEVER;
    public static Item OAK_BUTTON;
    public static Item OBSIDIAN;
    public static Item PHANTOM_MEMBRANE;
    public static Item PISTON;
    public static Item PRISMARINE_SHARD;
    public static Item RED_DYE;
    public static Item REPEATER;
    public static Item SPYGLASS;
    public static Item STONE_BUTTON;
    public static Item TRIPWIRE_HOOK;
    public Items() {}
}
