/*
 * Registers Ponder content for the mod: each item id is bound to an ordered list of storyboard
 * scenes, and one index tag groups all of the items. registerScenes looks up item ids from
 * ModItems and chains addStoryBoard calls. In each call the first argument names the schematic a
 * scene loads and the second is the TractorBeamScenes method that builds it. registerTags creates
 * the tag and then lists its members, and every scene also carries that same tag.
 */
package net.evrilio.client.ponder;

import net.createmod.ponder.api.registration.PonderPlugin;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.registration.PonderTagRegistrationHelper;
import net.evrilio.TractorBeams;
import net.evrilio.registry.ModItems;
import net.minecraft.resources.ResourceLocation;

/**
 * Ponder integration: an own "Tractor Beams" index tag plus the storyboard scenes for each of the
 * mod's items.
 */
public class TractorBeamsPonderPlugin implements PonderPlugin {

    /**
     * Shared by every storyboard and by both tag registrations, so the scenes and the index
     * category stay linked under one id.
     */
    public static final ResourceLocation TAG = TractorBeams.id("tractor_beams");

    @Override
    public String getModId() {
        return TractorBeams.MOD_ID;
    }

    @Override
    public void registerScenes(PonderSceneRegistrationHelper<ResourceLocation> helper) {
        var tractorBeam = ModItems.TRACTOR_BEAM.getId();
        var creativeTractorBeam = ModItems.CREATIVE_TRACTOR_BEAM.getId();
        var linkedMouse = ModItems.LINKED_MOUSE.getId();
        var creativeLinkedMouse = ModItems.CREATIVE_LINKED_MOUSE.getId();
        var beamCamera = ModItems.BEAM_CAMERA.getId();

        // Scenes are added in this order for the tractor beam; the controls and camera scenes
        // reuse the power schematic rather than loading their own.
        helper.forComponents(tractorBeam)
                .addStoryBoard("tractor_beam/power", TractorBeamScenes::power, TAG)
                .addStoryBoard("tractor_beam/power", TractorBeamScenes::controls, TAG)
                .addStoryBoard("tractor_beam/grab", TractorBeamScenes::grab, TAG)
                .addStoryBoard("tractor_beam/tether", TractorBeamScenes::tether, TAG)
                .addStoryBoard("tractor_beam/power", TractorBeamScenes::camera, TAG)
                .addStoryBoard("tractor_beam/copy", TractorBeamScenes::clipboard, TAG);

        // The creative beam opens with the creative scene instead of power and has no camera
        // scene; its other four scenes match the regular beam.
        helper.forComponents(creativeTractorBeam)
                .addStoryBoard("tractor_beam/creative", TractorBeamScenes::creative, TAG)
                .addStoryBoard("tractor_beam/power", TractorBeamScenes::controls, TAG)
                .addStoryBoard("tractor_beam/grab", TractorBeamScenes::grab, TAG)
                .addStoryBoard("tractor_beam/tether", TractorBeamScenes::tether, TAG)
                .addStoryBoard("tractor_beam/copy", TractorBeamScenes::clipboard, TAG);

        // Both linked mouse variants get the same two scenes, the controller walkthrough followed
        // by the clipboard copy scene.
        helper.forComponents(linkedMouse)
                .addStoryBoard("tractor_beam/controller", TractorBeamScenes::controller, TAG)
                .addStoryBoard("tractor_beam/copy", TractorBeamScenes::clipboard, TAG);

        helper.forComponents(creativeLinkedMouse)
                .addStoryBoard("tractor_beam/controller", TractorBeamScenes::controller, TAG)
                .addStoryBoard("tractor_beam/copy", TractorBeamScenes::clipboard, TAG);

        var stasisGun = ModItems.STASIS_GUN.getId();
        var creativeStasisGun = ModItems.CREATIVE_STASIS_GUN.getId();
        var creativeTractorControllerId = ModItems.CREATIVE_TRACTOR_CONTROLLER.getId();
        var creativeStasisControllerId = ModItems.CREATIVE_STASIS_CONTROLLER.getId();

        // Passing two ids registers one shared scene list for the regular and creative stasis gun,
        // again reusing the power schematic for both the power and camera scenes.
        helper.forComponents(stasisGun, creativeStasisGun)
                .addStoryBoard("tractor_beam/stasis", TractorBeamScenes::stasis, TAG)
                .addStoryBoard("tractor_beam/power", TractorBeamScenes::power, TAG)
                .addStoryBoard("tractor_beam/power", TractorBeamScenes::camera, TAG)
                .addStoryBoard("tractor_beam/copy", TractorBeamScenes::clipboard, TAG);

        // The two creative controllers each pair their own feature scene, creative here and stasis
        // below, with the common controller scene.
        helper.forComponents(creativeTractorControllerId)
                .addStoryBoard("tractor_beam/creative", TractorBeamScenes::creative, TAG)
                .addStoryBoard("tractor_beam/controller", TractorBeamScenes::controller, TAG);

        helper.forComponents(creativeStasisControllerId)
                .addStoryBoard("tractor_beam/stasis", TractorBeamScenes::stasis, TAG)
                .addStoryBoard("tractor_beam/controller", TractorBeamScenes::controller, TAG);

        // The beam camera has only the camera scene, built on the power schematic.
        helper.forComponents(beamCamera)
                .addStoryBoard("tractor_beam/power", TractorBeamScenes::camera, TAG);
    }

    @Override
    public void registerTags(PonderTagRegistrationHelper<ResourceLocation> helper) {
        // Creates the index category with the tractor beam item as its icon; the title and
        // description are plain literal strings handed straight to Ponder.
        helper.registerTag(TAG)
                .addToIndex()
                .item(ModItems.TRACTOR_BEAM.get(), true, false)
                .title("Tractor Beams")
                .description("Picking up, moving and rotating contraptions, mobs and players")
                .register();

        // Lists all nine item ids that receive scenes above, so each one appears under this
        // category.
        helper.addToTag(TAG)
                .add(ModItems.TRACTOR_BEAM.getId())
                .add(ModItems.CREATIVE_TRACTOR_BEAM.getId())
                .add(ModItems.LINKED_MOUSE.getId())
                .add(ModItems.CREATIVE_LINKED_MOUSE.getId())
                .add(ModItems.BEAM_CAMERA.getId())
                .add(ModItems.STASIS_GUN.getId())
                .add(ModItems.CREATIVE_STASIS_GUN.getId())
                .add(ModItems.CREATIVE_TRACTOR_CONTROLLER.getId())
                .add(ModItems.CREATIVE_STASIS_CONTROLLER.getId());
    }
}
