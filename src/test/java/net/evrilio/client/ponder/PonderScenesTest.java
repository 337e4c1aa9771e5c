/*
 * Checks that Ponder's index holds storyboards for each of the nine items under the mod's tag, and
 * that every one compiles into a finished scene with a title and translated text. It also checks
 * that a storyboard program acts on the scene's own world. The host is booted once in boot, which
 * the comment there ties to Ponder starting, before any test reads PonderIndex. Per-scene checks
 * are gathered as Executables and run through one assertAll, so every failing scene is reported
 * rather than only the first. A few exact values from the tractor beam's scenes and the tag then
 * fix their content.
 */
package net.evrilio.client.ponder;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.createmod.ponder.foundation.PonderIndex;
import net.createmod.ponder.foundation.PonderScene;
import net.createmod.ponder.foundation.PonderSceneBuilder;
import net.createmod.ponder.foundation.PonderSceneBuildingUtil;
import net.evrilio.beam.TractorBeamBlockEntity;
import net.evrilio.registry.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.phys.Vec3;
import net.evrilio.TestHost;
import net.evrilio.registry.ModItems;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.DeferredItem;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/** Issues 9 and 13: Ponder shows the mod's storyboards for its 9 items under its own tag, in the lang file's words. */
class PonderScenesTest {
    /**
     * Serves twice: as the items whose storyboards are looked up, and, mapped to ids, as the exact
     * set the tag must list.
     */
    private static final List<DeferredItem<?>> ITEMS = List.of(ModItems.TRACTOR_BEAM, ModItems.CREATIVE_TRACTOR_BEAM,
            ModItems.LINKED_MOUSE, ModItems.CREATIVE_LINKED_MOUSE, ModItems.BEAM_CAMERA, ModItems.STASIS_GUN,
            ModItems.CREATIVE_STASIS_GUN, ModItems.CREATIVE_TRACTOR_CONTROLLER, ModItems.CREATIVE_STASIS_CONTROLLER);

    @BeforeAll
    static void boot() {
        TestHost.boot(); // as the client: TractorBeamsClient adds the plugin, the launcher starts Ponder
    }

    @Test
    void everyStoryboardRunsToItsEndWithItsTitleAndText() {
        // Checks are only collected here; none runs until assertAll, after the storyboard total
        // has been confirmed.
        List<Executable> checks = new ArrayList<>();
        int boards = 0;
        for (DeferredItem<?> item : ITEMS) {
            // Falls back to an empty list so that an item with no storyboard fails with its id in
            // the message instead of a null dereference.
            List<PonderIndex.StoryBoardEntry> entries = PonderIndex.SCENES.getOrDefault(item.getId(), List.of());
            assertFalse(entries.isEmpty(), "no storyboard for " + item.getId());
            boards += entries.size();
            for (PonderIndex.StoryBoardEntry entry : entries)
                checks.add(() -> {
                    String where = item.getId() + " / " + entry.schematicPath();
                    // Compiling runs the storyboard, and finished tells whether it got to its end.
                    PonderScene scene = entry.compile();
                    assertTrue(scene.finished, where + " did not finish");
                    assertNotNull(scene.title, where + " has no title");
                    assertEquals("create_tractor_beams", scene.id.getNamespace(), where);
                    assertFalse(scene.texts().isEmpty(), where + " shows no text");
                    // A new list, so the title can be checked with the texts without adding it to
                    // what scene.texts() returned.
                    List<String> shown = new ArrayList<>(scene.texts());
                    shown.add(scene.title);
                    // Ponder shows the lang file's entries; a missing one shows as its raw key.
                    shown.forEach(text -> assertFalse(text == null || text.isBlank() || text.contains(".ponder."),
                            where + " shows " + text));
                    // A scene with no ticks would have no time for its text to be shown.
                    assertTrue(scene.ticks() > 0, where + " never idles");
                    assertEquals(List.of(TractorBeamsPonderPlugin.TAG), entry.tags(), where);
                });
        }
        // 28 storyboards over the nine items; if this fails, assertAll never runs and no per-scene
        // check is reported.
        assertEquals(28, boards);
        assertAll(checks);

        // The first storyboard registered for the tractor beam is its power scene.
        PonderScene power = PonderIndex.compile(ModItems.TRACTOR_BEAM.getId()).get(0);
        assertEquals("Powering a Tractor Beam", power.title);
        assertEquals("tractor_beam_power", power.id.getPath());
        assertEquals(7, power.texts().size());
        assertTrue(power.texts().get(0).startsWith("The Tractor Beam is a kinetic block"));
        // Index 6 is the last of the seven texts counted above.
        assertEquals("It can be mounted on any face: floors, walls, ceilings and Aeronautics ships",
                power.texts().get(6));
        // The second instruction is a step named showBasePlate with no arguments.
        assertEquals(new PonderScene.Step("showBasePlate", List.of()), power.instructions.get(1));
    }

    @Test
    void theTagListsTheNineItems() {
        PonderIndex.Tag tag = PonderIndex.TAGS.get(TractorBeamsPonderPlugin.TAG);
        assertEquals("Tractor Beams", tag.title());
        assertEquals("Picking up, moving and rotating contraptions, mobs and players", tag.description());
        assertTrue(tag.inIndex());
        assertEquals(ModItems.TRACTOR_BEAM.get(), tag.icon());
        // Compared as sets, so order does not matter; the size check below pins the count at
        // exactly nine.
        assertEquals(Set.copyOf(ITEMS.stream().map(DeferredItem::getId).toList()),
                PonderIndex.TAGGED.get(TractorBeamsPonderPlugin.TAG));
        assertEquals(9, PonderIndex.TAGGED.get(TractorBeamsPonderPlugin.TAG).size());
    }

    @Test
    void worldEditsReachWhatTheSceneWorldHolds() {
        // controls: a beam placed where the storyboard steers one is sped up, powered and aimed.
        PonderIndex.StoryBoardEntry controls = PonderIndex.SCENES.get(ModItems.TRACTOR_BEAM.getId()).get(1);
        // Built directly rather than compiled, so a block can be placed before the storyboard's
        // program runs.
        PonderScene scene = new PonderScene(controls);
        BlockPos at = new BlockPos(2, 2, 2);
        // The beam goes where the program steers one; without it the speed, power and aim edits
        // would find no block entity to reach.
        scene.world.setBlockAndUpdate(at, ModBlocks.TRACTOR_BEAM.get().defaultBlockState());
        // Runs only the program, with a fresh builder and util, against the scene that already
        // holds the beam.
        controls.board().program(new PonderSceneBuilder(scene), new PonderSceneBuildingUtil());
        TractorBeamBlockEntity beam = (TractorBeamBlockEntity) scene.world.getBlockEntity(at);
        assertEquals(128f, beam.getSpeed());
        assertTrue(beam.isPowered());
        assertEquals(new Vec3(2.5, 6.0, -1.5), beam.ponderTarget);
        assertFalse(beam.ponderAimLine);

        // grab: the pig it creates ends back on the ground, in the scene's own world.
        PonderScene grab = PonderIndex.SCENES.get(ModItems.TRACTOR_BEAM.getId()).get(2).compile();
        // The pig is the first entity in the compiled scene's own world.
        Pig pig = (Pig) grab.world.entities.get(0);
        assertEquals(new Vec3(5.5, 1.0, 0.8), pig.position());
    }
}
