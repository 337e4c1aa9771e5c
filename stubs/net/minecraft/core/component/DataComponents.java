// Stand-in for DataComponents, written for this project.
package net.minecraft.core.component;

import net.minecraft.world.item.component.CustomData;

public final class DataComponents {
    public static DataComponentType<CustomData> BLOCK_ENTITY_DATA;
    public static DataComponentType<CustomData> CUSTOM_DATA;
    public DataComponents() {}
}
