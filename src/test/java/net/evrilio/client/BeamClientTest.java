/*
 * Tests what the beam does on the client: following server state, easing its aim, playing sounds
 * and drawing its ribbons. Each test gets a fresh BeamClientRig, so config changes do not carry
 * over, and the rig is closed afterwards. Drawing is checked by counting the vertices written to
 * each of four render types from a frame rendered at a fixed eye. Sounds are checked by counting
 * entries in the client's played-sound list.
 */
package net.evrilio.client;

import static org.junit.jupiter.api.Assertions.*;

import com.simibubi.create.AllBlocks;
import java.util.Collections;
import java.util.List;
import net.createmod.catnip.outliner.Outliner;
import net.evrilio.beam.TractorBeamBlockEntity;
import net.evrilio.config.ClientConfig;
import net.evrilio.config.ServerConfig;
import net.evrilio.registry.ModSounds;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.CalculatePlayerTurnEvent;
import org.joml.Vector3d;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Issue 8, job 2: the beam on the client. */
class BeamClientTest {
    /**
     * The four render types the beam draws into. The vertex count in each one shows which parts of
     * the beam were drawn.
     */
    static final RenderType SOLID = RenderType.beaconBeam(BeamRibbons.SOLID, false), CORE = RenderType.beaconBeam(BeamRibbons.GLOW, true),
            HAZE = BeamRibbons.softType(BeamRibbons.GLOW), PULSE = BeamRibbons.softType(BeamRibbons.PULSE);
    /**
     * One block above where the rig's players stand.
     */
    static final Vec3 EYE = new Vec3(2, 65, 0);
    BeamClientRig rig;

    @BeforeEach
    void rig() throws Exception { rig = new BeamClientRig(); }

    @AfterEach
    void close() { BeamClientRig.close(); }

    /**
     * The number of times the sound has played so far on the client.
     */
    int count(Object sound) { return Collections.frequency(rig.sounds(), sound); }

    /** A block between the tip and the held object strains the tether until it snaps (100 ticks by default). */
    void blockTheTether() { rig.sl.setBlockAndUpdate(new BlockPos(0, 64, 3), AllBlocks.ANDESITE_CASING.get().defaultBlockState()); }

    @Test
    void followsTheServerEasesSoundsAndDraws() throws Exception {
        // The client copy (be) and the server's block entity (server) at the same position.
        TractorBeamBlockEntity be = rig.placeBeam(), server = (TractorBeamBlockEntity) rig.sl.getBlockEntity(BeamClientRig.BEAM);
        rig.tick(62);
        assertTrue(be.isPowered());
        // clientExtension reaches 1, fully out, within the 62 ticks.
        assertEquals(1f, be.clientExtension);
        assertTrue(rig.sounds().containsAll(List.of(ModSounds.HATCH_OPEN.get(), SoundEvents.BEACON_ACTIVATE, ModSounds.BEAM_IGNITE.get())));
        assertNull(BeamClient.aimHitOf(be)); // idle: no aim line

        // Mouse turn on the controller: the server aim is synced, the client eases 55% of the way per tick.
        rig.mc.mouseHandler.xVelocity = 10;
        rig.post(new CalculatePlayerTurnEvent(0.5, false));
        rig.tick(1);
        assertEquals(server.aim(), be.aim());
        // The expected aim is computed from clientAim before the next tick. For example, clientAim
        // (0,0,1) eased toward (1,0,0) gives (0.55,0,0.45), which normalizes to x ≈ 0.774.
        Vector3d eased = new Vector3d(be.clientAim).lerp(be.aim(), 0.55).normalize();
        rig.tick(1);
        assertEquals(eased.x, be.clientAim.x, 1e-9);
        // Active: the aim line ends on the sub-level, which gets a selection box (whole-object mode).
        assertTrue(BeamClient.aimHitOf(be).grabbable());
        var buf = rig.frame(EYE);
        // More than 48 vertices in SOLID and in HAZE: the aim line as well as the selection box.
        assertTrue(buf.vertices(SOLID) > 48 && buf.vertices(HAZE) > 48);
        // Nothing is held yet, so nothing goes into CORE.
        assertEquals(0, buf.vertices(CORE));

        // Left button press grabs what the aim line is on.
        rig.click(0, 1); // grab
        rig.tick(10);
        assertEquals(rig.sub.getUniqueId(), be.heldId());
        assertTrue(rig.cl.particles.stream().filter(p -> p.options() == ParticleTypes.ELECTRIC_SPARK).count() >= 24);
        assertTrue(be.clientGlow > 0.95f);
        // The first sound instance played is the held-object loop, at volume 0.8.
        SoundInstance loop = rig.mc.getSoundManager().played.get(0);
        assertEquals(0.8f, loop.getVolume());
        buf = rig.frame(EYE);
        assertEquals(48, buf.vertices(SOLID)); // the held box only, no aim line
        assertTrue(buf.vertices(CORE) >= 40);
        // The core and the pulse are drawn with the same vertex count.
        assertEquals(buf.vertices(CORE), buf.vertices(PULSE));
        // The frame leaves nothing pending in the buffers.
        assertTrue(buf.pending.isEmpty());

        // The block goes at z = 3, between the beam at z = 1 and the sub-level at z = 6.
        blockTheTether();
        rig.tick(2);
        // Two ticks after the block, the tether is in phase 1 and the warning has played once.
        assertEquals(1, be.tetherPhase());
        assertEquals(1, count(ModSounds.TETHER_WARN.get()));
        // After 62 ticks blocked, it reaches phase 2.
        rig.tick(60);
        assertEquals(2, be.tetherPhase());
        rig.tick(40);
        assertEquals(5, count(ModSounds.TETHER_ALARM.get())); // entering phase 2, then every 10 ticks up to the snap
        // After 102 ticks blocked, the tether has snapped once and let go.
        assertEquals(1, count(ModSounds.TETHER_SNAP.get()));
        assertFalse(be.isHolding());
        // The loop sound is stopped within 8 ticks of the snap.
        rig.tick(8);
        assertFalse(rig.mc.getSoundManager().isActive(loop));
    }

    @Test
    void aimLineOptionSelectionModeFarBeamsAndMutedTones() throws Exception {
        // These config changes only last for this test, because the next rig reloads the defaults.
        ClientConfig.SHOW_AIM_LINE.set(false);
        ClientConfig.TETHER_SOUNDS.set(false);
        ServerConfig.GRAB_WHOLE_OBJECT.set(false);
        TractorBeamBlockEntity be = rig.placeBeam();
        rig.key(GLFW.GLFW_KEY_W, GLFW.GLFW_PRESS); // range out: keeps the beam active
        rig.tick(62);
        assertTrue(be.isActive());
        // With the aim line turned off, there is no aim hit and the frame draws nothing.
        assertNull(BeamClient.aimHitOf(be));
        assertTrue(rig.frame(EYE).flushed.isEmpty());

        ClientConfig.SHOW_AIM_LINE.set(true);
        rig.tick(1);
        // The outline lists the sub-level's plot block, not a world position.
        BlockPos plotBlock = rig.sub.getPlot().origin;
        // Outlines are keyed by a prefix plus the beam position as a long, one key for aiming and
        // one for holding.
        assertEquals(List.of(plotBlock), ((Outliner.ClusterOutline) Outliner.getInstance().getOutlines()
                .get("create_tractor_beams_aim_" + BeamClientRig.BEAM.asLong())).positions);
        assertTrue(rig.frame(new Vec3(0, 64, 300)).flushed.isEmpty()); // no boxes in selection mode, too far for the line

        rig.click(0, 1);
        rig.tick(2);
        assertEquals(List.of(plotBlock), ((Outliner.ClusterOutline) Outliner.getInstance().getOutlines()
                .get("create_tractor_beams_hold_" + BeamClientRig.BEAM.asLong())).positions);
        blockTheTether();
        // 110 ticks passes the snap. With tether sounds off, only the snap sound plays.
        rig.tick(110);
        assertEquals(List.of(0, 0, 1), List.of(count(ModSounds.TETHER_WARN.get()), count(ModSounds.TETHER_ALARM.get()),
                count(ModSounds.TETHER_SNAP.get())));
    }
}
