/*
 * Checks the client side of stasis: the remaining time read from the client's copy of a sub-level,
 * its timer label, trail particles, the outline drawn around frozen things and the HUD line for a
 * frozen player. Each test builds a new BeamClientRig, looks up the client copy of the rig's
 * sub-level by its id, and closes the rig afterwards.
 */
package net.evrilio.client.stasis;

import static org.junit.jupiter.api.Assertions.*;

import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.sublevel.SubLevel;
import dev.simulated_team.simulated.content.physics_staff.PhysicsStaffServerHandler;
import net.evrilio.client.BeamClientRig;
import net.evrilio.client.BeamHud;
import net.evrilio.client.BeamRibbons;
import net.evrilio.stasis.StasisBoltEntity;
import net.evrilio.stasis.StasisManager;
import net.minecraft.client.CameraType;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Issue 8, job 7: stasis visuals. */
class StasisClientTest {
    /**
     * The two render types whose vertex counts measure an outline: the solid beacon-beam ribbon
     * and the soft glow halo.
     */
    static final RenderType SOLID = RenderType.beaconBeam(BeamRibbons.SOLID, false), HALO = BeamRibbons.softType(BeamRibbons.GLOW);
    BeamClientRig rig;
    SubLevel copy;

    @BeforeEach
    void rig() throws Exception {
        rig = new BeamClientRig();
        // The client's own copy, found by the server sub-level's id, so remaining reads what the
        // client was sent.
        copy = SubLevelContainer.getContainer(rig.cl).getSubLevel(rig.sub.getUniqueId());
    }

    @AfterEach
    void close() { BeamClientRig.close(); }

    /**
     * Draws one frame with the camera at a fixed point near the rig.
     */
    net.minecraft.client.renderer.MultiBufferSource.BufferSource frame() { return rig.frame(new Vec3(2, 66, -3)); }

    @Test
    void frozenThingsAreOutlinedAndTimed() {
        StasisManager stasis = StasisManager.get(rig.sl);
        stasis.apply(rig.sl, rig.sub, 100, false); // 180 s
        stasis.freezeEntity(rig.sl, rig.sp); // 5 s
        // Twenty ticks is one second, so the sub-level's 180 s reads 179.0 s.
        rig.tick(20);
        assertEquals("Stasis: 179.0 s", StasisClient.label(StasisClient.remaining(copy)));
        assertTrue(rig.cl.particles.stream().anyMatch(p -> p.options() == StasisBoltEntity.TRAIL));
        var buf = frame(); // the sub-level's box; not the player's own, in first person
        assertEquals(48, buf.vertices(SOLID));
        assertEquals(48, buf.vertices(HALO));

        GuiGraphics g = new GuiGraphics(rig.mc, buf);
        BeamHud.render(g, DeltaTracker.ONE);
        assertEquals("Stasis: 4.0 s", g.texts.get(0).text());
        // The HUD line sits 92 pixels above the bottom of the screen.
        assertEquals(g.guiHeight() - 92, g.texts.get(0).y());
    }

    @Test
    void staffLocksUnfrozenAndThirdPerson() {
        // A sub-level that is neither frozen nor locked has no label, and nothing is outlined.
        assertNull(StasisClient.label(StasisClient.remaining(copy)));
        assertTrue(frame().flushed.isEmpty());
        PhysicsStaffServerHandler.get(rig.sl).toggleLock(rig.sub.getUniqueId());
        // A staff lock has no end, so it shows as infinity instead of seconds.
        assertEquals("Stasis: \u221E", StasisClient.label(StasisClient.remaining(copy)));

        StasisManager.get(rig.sl).freezeEntity(rig.sl, rig.sp);
        rig.tick(1);
        // In third person the player's own box is drawn, unlike in first person.
        rig.mc.options.setCameraType(CameraType.THIRD_PERSON_BACK);
        assertEquals(48, frame().vertices(SOLID)); // the player's own box
    }
}
