// Stand-in for Registries, written for this project.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class Registries {
    public static ResourceKey<Registry<BlockEntityType<?>>> BLOCK_ENTITY_TYPE;
    public static ResourceKey<Registry<CreativeModeTab>> CREATIVE_MODE_TAB;
    public static ResourceKey<Registry<EntityType<?>>> ENTITY_TYPE;
    public static ResourceKey<Registry<MenuType<?>>> MENU;
    public static ResourceKey<Registry<SoundEvent>> SOUND_EVENT;
    public Registries() {}
}
