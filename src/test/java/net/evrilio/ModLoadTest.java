/*
 * Boots the mod once through TestHost, then checks that each listed block, item, block entity,
 * menu, sound, entity and creative tab id exists under the mod's namespace. It also checks that
 * the registered objects are the same instances held by the mod's registry holders. The main tab
 * must list exactly ITEMS, in order, and stress impacts must be registered for both beam blocks.
 */
package net.evrilio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.simibubi.create.api.stress.BlockStressValues;
import net.evrilio.registry.ModBlocks;
import net.evrilio.registry.ModCreativeTabs;
import net.evrilio.registry.ModEntities;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** Issue 2: the mod loads through its own constructor as the launcher joins it, and its registrations exist. */
class ModLoadTest {

    /**
     * Paths only; TractorBeams.id adds the namespace in assertRegistered.
     */
    private static final List<String> BLOCKS = List.of("tractor_beam", "creative_tractor_beam", "stasis_gun",
            "creative_stasis_gun", "linked_mouse_keyboard", "creative_linked_mouse_keyboard",
            "creative_tractor_beam_controller", "creative_stasis_gun_controller");
    /**
     * Order matters: the main tab's display items must equal this list element by element, so a
     * new item goes in the same place here as in the tab.
     */
    private static final List<String> ITEMS = List.of("tractor_beam", "stasis_gun", "linked_mouse_keyboard",
            "tractor_beam_camera", "creative_tractor_beam", "creative_stasis_gun", "creative_linked_mouse_keyboard",
            "creative_tractor_beam_controller", "creative_stasis_gun_controller");
    private static final List<String> SOUNDS = List.of("block.tractor_beam.ignite", "block.tractor_beam.extinguish",
            "block.tractor_beam.idle", "block.tractor_beam.fail", "block.tractor_beam.hatch_open",
            "block.tractor_beam.hatch_close", "block.tractor_beam.tether_warn", "block.tractor_beam.tether_alarm",
            "block.tractor_beam.tether_snap", "block.stasis_gun.fire", "block.stasis_gun.hit",
            "block.stasis_gun.fizzle", "block.stasis_gun.release", "block.linked_mouse_keyboard.click");

    @Test
    void theModLoadsAndRegistersEverythingUnderItsIds() {
        // The boot is shared across the JVM, so another test may already have filled the
        // registries.
        TestHost.boot();

        assertRegistered(BuiltInRegistries.BLOCK, BLOCKS);
        assertRegistered(BuiltInRegistries.ITEM, ITEMS);
        assertRegistered(BuiltInRegistries.BLOCK_ENTITY_TYPE, List.of("tractor_beam", "linked_mouse_keyboard"));
        assertRegistered(BuiltInRegistries.MENU, List.of("tractor_beam", "linked_mouse_keyboard"));
        assertRegistered(BuiltInRegistries.SOUND_EVENT, SOUNDS);
        assertRegistered(BuiltInRegistries.ENTITY_TYPE, List.of("stasis_bolt"));
        assertRegistered(BuiltInRegistries.CREATIVE_MODE_TAB, List.of("main"));

        // assertSame: the holder must return the registered instance itself, not an equal one.
        assertSame(ModBlocks.TRACTOR_BEAM.get(), BuiltInRegistries.BLOCK.get(TractorBeams.id("tractor_beam")));
        assertSame(ModEntities.STASIS_BOLT.get(), BuiltInRegistries.ENTITY_TYPE.get(TractorBeams.id("stasis_bolt")));

        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(TractorBeams.id("main"));
        assertSame(ModCreativeTabs.MAIN.get(), tab);
        List<String> tabItems = tab.getDisplayItems().stream()
                .map(ItemStack::getItem).map(i -> BuiltInRegistries.ITEM.getKey(i).getPath()).toList();
        // Fails on any missing, extra or reordered tab item.
        assertEquals(ITEMS, tabItems);

        // Common setup's enqueued work ran: both beam blocks have a stress impact (8 per RPM by default).
        assertEquals(8.0, BlockStressValues.IMPACTS.get(ModBlocks.TRACTOR_BEAM.get()).getAsDouble());
        // For the stasis gun only the presence of an impact is checked, not its value.
        assertNotNull(BlockStressValues.IMPACTS.get(ModBlocks.STASIS_GUN.get()));
    }

    /**
     * The message supplier builds the missing id only when an assertion fails.
     */
    private static void assertRegistered(Registry<?> registry, List<String> paths) {
        for (String path : paths)
            assertTrue(registry.containsKey(TractorBeams.id(path)), () -> "missing " + TractorBeams.id(path));
    }
}
