// Stand-in for Minecraft's DyeItem, written for this project: a dye of one colour, found by colour.
package net.minecraft.world.item;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;

public class DyeItem extends Item {
    private static final Map<DyeColor, DyeItem> ITEM_BY_COLOR = new EnumMap<>(DyeColor.class);

    static {
        // Loads the vanilla items (BuiltInRegistries does), whose dyes fill ITEM_BY_COLOR.
        BuiltInRegistries.ITEM.getClass();
    }

    private final DyeColor dyeColor;

    public DyeItem(DyeColor dyeColor, Item.Properties properties) {
        super(properties);
        this.dyeColor = dyeColor;
        ITEM_BY_COLOR.put(dyeColor, this);
    }

    public static DyeItem byColor(DyeColor color) { return ITEM_BY_COLOR.get(color); }

    public DyeColor getDyeColor() { return dyeColor; }
}
