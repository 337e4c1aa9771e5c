/*
 * Tests the beam camera from the client side on a BeamClientRig. Before each test a creative beam
 * and its controller are placed and the controller is taken. The view is set to third person, and
 * the rig runs 62 ticks so the beam is powered. pressC holds C for two ticks and then releases it
 * for two more. assertView checks all the signs of viewing together. After each test Create's link
 * range is set back to 256 and the rig is closed.
 */
package net.evrilio.client;

import static org.junit.jupiter.api.Assertions.*;

import com.simibubi.create.AllItems;
import com.simibubi.create.infrastructure.config.AllConfigs;
import net.evrilio.beam.TractorBeamBlockEntity;
import net.evrilio.stasis.StasisManager;
import net.evrilio.stasis.StasisView;
import net.minecraft.client.CameraType;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Marker;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RenderArmEvent;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Issue 8, jobs 6 and 8: the beam camera, and logging out. */
class BeamCameraClientTest {
    BeamClientRig rig;
    TractorBeamBlockEntity be;

    @BeforeEach
    void rig() throws Exception {
        rig = new BeamClientRig();
        be = rig.placeBeam();
        rig.mc.options.setCameraType(CameraType.THIRD_PERSON_BACK);
        // 62 ticks is enough for the creative beam to power up and reach full extension, as
        // BeamClientTest checks.
        rig.tick(62);
    }

    @AfterEach
    void close() {
        // The reach test lowers the link range to 3, so it is put back here.
        AllConfigs.server().logistics.linkRange.set(256);
        BeamClientRig.close();
    }

    /**
     * The goggles go on the client player's head slot.
     */
    void goggles() { rig.lp.setItemSlot(EquipmentSlot.HEAD, new ItemStack(AllItems.GOGGLES.get())); }

    /** C on the controller: the beam's CAMERA channel. */
    void pressC() {
        rig.key(GLFW.GLFW_KEY_C, GLFW.GLFW_PRESS);
        rig.tick(2);
        rig.key(GLFW.GLFW_KEY_C, GLFW.GLFW_RELEASE);
        rig.tick(2);
    }

    /**
     * While viewing, the camera entity is a Marker and first person is forced. Hand rendering is
     * turned off and both the hand and arm render events are cancelled. When not viewing, all of
     * these are back to the player and third person.
     */
    void assertView(boolean viewing) {
        assertEquals(viewing, BeamCameraClient.isViewing(be));
        assertEquals(viewing ? Marker.class : LocalPlayer.class, rig.mc.getCameraEntity().getClass());
        assertEquals(viewing ? CameraType.FIRST_PERSON : CameraType.THIRD_PERSON_BACK, rig.mc.options.getCameraType());
        assertEquals(!viewing, rig.mc.gameRenderer.renderHand);
        assertEquals(viewing, rig.post(new RenderHandEvent()).isCanceled());
        assertEquals(viewing, rig.post(new RenderArmEvent()).isCanceled());
    }

    @Test
    void cameraTakesTheViewToTheBarrelAndGivesItBack() {
        goggles();
        pressC();
        assertTrue(be.isCameraOn());
        assertView(true);
        Vec3 eye = rig.mc.getCameraEntity().position();
        assertTrue(eye.z > 2 && eye.distanceTo(Vec3.atCenterOf(BeamClientRig.BEAM)) < 2); // at the barrel
        assertEquals(0, rig.mc.getCameraEntity().getYRot(), 1e-3); // looking out the barrel, south
        assertTrue(rig.sounds().contains(SoundEvents.SPYGLASS_USE));
        pressC();
        assertFalse(be.isCameraOn());
        assertView(false);
    }

    @Test
    void needsGogglesHoldsTheViewAndLetsGoOutOfReach() {
        // Without goggles the camera switches on but does not take the view. The hint appears
        // exactly once over 20 ticks.
        pressC();
        rig.tick(20);
        assertTrue(be.isCameraOn());
        assertView(false);
        assertEquals(1, rig.lp.actionBarMessages.stream().map(Component::getString)
                .filter("Wear Engineer's Goggles to view the beam camera"::equals).count());
        // Goggles put on later take the view on the next tick, because the camera stayed on.
        goggles();
        rig.tick(1);
        assertView(true);
        // Changing the camera type and camera entity back by hand is undone within one tick while
        // viewing.
        rig.mc.options.setCameraType(CameraType.THIRD_PERSON_FRONT);
        rig.mc.setCameraEntity(rig.lp);
        rig.tick(1);
        assertView(true);
        AllConfigs.server().logistics.linkRange.set(3); // the beam is 3.2 blocks from the controller
        rig.tick(1);
        assertView(false);
    }

    @Test
    void loggingOutClearsCameraStasisAndController() {
        goggles();
        pressC();
        // Puts the rig's sub-level into stasis so StasisView has something to clear.
        StasisManager.get(rig.sl).apply(rig.sl, rig.sub, 100, false);
        rig.tick(1);
        assertView(true);
        assertFalse(StasisView.all().isEmpty());
        // The logout event alone, with no tick, ends the view, empties StasisView and turns off
        // the controller.
        rig.post(new ClientPlayerNetworkEvent.LoggingOut());
        assertView(false);
        assertTrue(StasisView.all().isEmpty());
        assertFalse(LinkedMouseClient.isActive());
    }
}
