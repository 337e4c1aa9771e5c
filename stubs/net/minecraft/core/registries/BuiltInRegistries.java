// Stand-in for Minecraft's BuiltInRegistries, written for this project: the registries, themselves registered in REGISTRY.
package net.minecraft.core.registries;

import java.util.Objects;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BuiltInRegistries {
    public static final Registry<Registry<?>> REGISTRY =
            new MappedRegistry<>(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("root")), null);
    /**
     * A plain registry with no default entry here, whereas the game's block registry is a
     * defaulted one with air as its default.
     */
    public static final Registry<Block> BLOCK = simple(Registries.BLOCK);
    public static final DefaultedRegistry<Item> ITEM =
            register(Registries.ITEM, new MappedRegistry<>(Registries.ITEM, ResourceLocation.withDefaultNamespace("air")));
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = simple(Registries.BLOCK_ENTITY_TYPE);
    public static final Registry<MenuType<?>> MENU = simple(Registries.MENU);
    public static final Registry<SoundEvent> SOUND_EVENT = simple(Registries.SOUND_EVENT);
    /**
     * Plain here, whereas the game's entity type registry is defaulted, with pig as its default.
     */
    public static final Registry<EntityType<?>> ENTITY_TYPE = simple(Registries.ENTITY_TYPE);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = simple(Registries.CREATIVE_MODE_TAB);
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = simple(Registries.PARTICLE_TYPE);
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = simple(Registries.DATA_COMPONENT_TYPE);

    static {
        // Vanilla's bootstrap: these classes register their entries when they load. Only their
        // fields are read (one of them may be loading right now and still read null).
        Objects.hash(Items.AIR, SoundEvents.BOOK_PAGE_TURN, ParticleTypes.SMOKE, DataComponents.CUSTOM_DATA);
    }

    private static <T> Registry<T> simple(ResourceKey<? extends Registry<T>> key) {
        return register(key, new MappedRegistry<>(key, null));
    }

    private static <R extends Registry<?>> R register(ResourceKey<?> key, R registry) {
        return Registry.register(REGISTRY, key.location(), registry);
    }
}
