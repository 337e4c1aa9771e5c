/*
 * Drives beams the way a controller would, by setting redstone-link strengths on each beam's bound
 * frequency pairs. It then ticks the test level and checks the held load, its pose, the physics
 * joints and the sounds played. The signal, ticks, press and sounds helpers hold the shared steps:
 * press gives a one-tick rising edge on GRAB, and sounds drains the level's recorded sounds so
 * each check sees only what happened since the last call. Tests tick about 60 times after placing
 * beams, before the first grab. Values set through ServerConfig are reset after each test by
 * reloading configs.
 */
package net.evrilio.beam;

import static net.evrilio.beam.BeamChannel.*;
import static org.junit.jupiter.api.Assertions.*;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.redstone.link.RedstoneLinkNetworkHandler.Frequency;
import dev.ryanhcode.sable.api.sublevel.ServerSubLevelContainer;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.system.SubLevelPhysicsSystem;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.createmod.catnip.data.Couple;
import net.evrilio.TestHost;
import net.evrilio.config.ServerConfig;
import net.evrilio.link.LinkTransmitter;
import net.evrilio.preset.Presets;
import net.evrilio.registry.ModBlocks;
import net.evrilio.registry.ModItems;
import net.evrilio.registry.ModSounds;
import net.evrilio.stasis.StasisManager;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import org.joml.Quaterniond;
import org.joml.Vector3d;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Issue 5: beams driven over redstone-link frequencies grab, carry, aim, reel, turn, share, follow splits, tether and hold creatures. */
class BeamDriveTest {
    /**
     * Each casing is one unit of mass in a load and also serves as a plain-world obstacle.
     */
    static final BlockState CASING = AllBlocks.ANDESITE_CASING.get().defaultBlockState();
    @TempDir
    Path dir;
    /**
     * JUnit makes a fresh instance per test, so each test gets its own world, level and link map.
     */
    final BeamWorld world = new BeamWorld();
    final ServerLevel level = world.level;
    final ServerSubLevelContainer subs = SubLevelContainer.getContainer(level);
    /**
     * The live constraint list of the physics pipeline; tests read it after ticking to count and
     * inspect the beam joints.
     */
    final List<SubLevelPhysicsSystem.Joint> joints = SubLevelPhysicsSystem.get(level).getPipeline().constraints;
    /**
     * One transmitter per frequency pair, reused so a later signal on the same pair changes its
     * strength instead of adding a second source.
     */
    final Map<Couple<Frequency>, LinkTransmitter> links = new HashMap<>();

    @AfterEach
    void defaults() {
        // Reloads configs from this test's temporary directory so values set through ServerConfig
        // do not carry into the next test.
        TestHost.boot().container.loadConfigs(dir);
    }

    /** A creative beam at (0, 10, z) mounted facing east (aim +x), its preset dyed {@code color}. */
    TractorBeamBlockEntity beam(int z, DyeColor color) {
        TractorBeamBlockEntity be = world.place(new ItemStack(ModItems.CREATIVE_TRACTOR_BEAM.get()), new BlockPos(0, 10, z), Direction.EAST, 0);
        // Tests give each additional beam its own color so its bindings sit on their own
        // frequencies and a signal meant for one beam does not reach the others.
        Presets.applyBeamPreset(be.bindings, color);
        return be;
    }

    /** A sub-level: a row of n casings (mass 1 each) running {@code along} from its origin at (x, 10, 0). */
    ServerSubLevel load(double x, int n, Direction along) {
        Map<BlockPos, BlockState> map = new HashMap<>();
        // E.g. n = 3 along SOUTH gives casings at (0,0,0), (0,0,1) and (0,0,2), a mass of 3.
        for (int i = 0; i < n; i++) map.put(new BlockPos(0, 0, 0).relative(along, i), CASING);
        return subs.add(map, new Pose3d(new Vector3d(x, 10, 0), new Quaterniond()));
    }

    /** A transmitter on the beam's frequency pair for the channel. */
    void signal(TractorBeamBlockEntity be, BeamChannel channel, int strength) {
        Couple<Frequency> key = be.bindings.key(channel.ordinal());
        // links.size() is read before the new entry is added, so transmitters sit at (0,0,0),
        // (0,0,1) and so on, each at a distinct position.
        links.computeIfAbsent(key, k -> new LinkTransmitter(new BlockPos(0, 0, links.size()))).setStrength(level, strength, key);
    }

    void ticks(int n) {
        for (int i = 0; i < n; i++) level.tick();
    }

    /** GRAB up for one tick, then down for one. */
    void press(TractorBeamBlockEntity be) {
        // Grabbing reacts to edges: releasing right away lets the next press be a fresh rising
        // edge.
        signal(be, GRAB, 15);
        ticks(1);
        signal(be, GRAB, 0);
        ticks(1);
    }

    List<SoundEvent> sounds() {
        List<SoundEvent> out = level.playedSounds.stream().map(Level.PlayedSound::sound).toList();
        // Clearing here makes each call return only the sounds played since the previous one.
        level.playedSounds.clear();
        return out;
    }

    @Test
    void grabsOnTheRisingEdgeWhenReadyAndLetsGoOnTheNext() {
        TractorBeamBlockEntity be = beam(0, null);
        ServerSubLevel sub = load(8, 1, Direction.EAST);
        signal(be, GRAB, 15);
        ticks(61); // held through power-up: nothing until pressed again
        assertTrue(be.isReady());
        assertNull(be.heldId());
        // Dropping GRAB and raising it again after power-up is what grabs.
        signal(be, GRAB, 0);
        ticks(1);
        sounds();
        signal(be, GRAB, 15);
        ticks(1);
        assertEquals(sub.getUniqueId(), be.heldId());
        assertEquals(new Vector3d(sub.getPlot().origin.getX() + 0.5, 0.5, sub.getPlot().origin.getZ() + 0.5), be.heldAnchor());
        // The distance is the load's centre, 8.5, less the tip's x.
        assertEquals(8.5 - BeamMath.tip(be.getBlockPos(), Direction.EAST, be.aim()).x, be.distance(), 1e-9);
        assertEquals(List.of(ModSounds.BEAM_IGNITE.get()), sounds());
        ticks(5);
        assertNotNull(be.heldId());
        signal(be, GRAB, 0);
        ticks(1);
        signal(be, GRAB, 15);
        ticks(1);
        assertNull(be.heldId());
        // The next rising edge releases the load with the extinguish sound.
        assertEquals(List.of(ModSounds.BEAM_EXTINGUISH.get()), sounds());
    }

    @Test
    void aBeamOnASubLevelSeesPastItsHostAndTakesItsLoadAlong() {
        BlockState mounted = ModBlocks.CREATIVE_TRACTOR_BEAM.get().defaultBlockState().setValue(TractorBeamBlock.FACING, Direction.EAST);
        // The beam sits at the host's origin facing east, with a casing three blocks ahead in its
        // path.
        ServerSubLevel host = subs.add(Map.of(new BlockPos(0, 0, 0), mounted, new BlockPos(3, 0, 0), CASING),
                new Pose3d(new Vector3d(0, 10, 0), new Quaterniond()));
        TractorBeamBlockEntity be = (TractorBeamBlockEntity) level.getBlockEntity(host.getPlot().origin);
        Presets.applyBeamPreset(be.bindings, null);
        ServerSubLevel sub = load(8, 1, Direction.EAST);
        ticks(60);
        press(be); // through its own casing in front
        assertEquals(sub.getUniqueId(), be.heldId());
        // The joint ties the host, not the world, to the load.
        assertSame(host, joints.get(0).bodyA);
        // Lifting the host by 5 lifts the load by 5 on the next tick.
        host.logicalPose().position().y = 15;
        ticks(1);
        assertTrue(new Vector3d(8, 15, 0).equals(sub.logicalPose().position(), 1e-6)); // plot coordinates are large
    }

    @Test
    void aGrabFailsOnAMissOrThePlainWorldKeepsItsRangeAndHoldToGrabLetsGoOnRelease() {
        TractorBeamBlockEntity be = beam(0, null);
        load(60, 1, Direction.EAST); // beyond the creative reach of 50
        ticks(60);
        sounds();
        press(be);
        // The first press missed because the load is out of reach; this block in the path stops
        // the second.
        level.setBlock(new BlockPos(5, 10, 0), CASING, 3);
        press(be);
        assertNull(be.heldId());
        assertEquals(List.of(ModSounds.BEAM_FAIL.get(), ModSounds.BEAM_FAIL.get()), sounds());
        level.removeBlock(new BlockPos(5, 10, 0), false);
        ServerSubLevel near = load(2, 1, Direction.EAST);
        press(be);
        assertEquals(near.getUniqueId(), be.heldId());
        // The load's centre is nearer than the minimum range, so the held distance starts clamped
        // at MIN_RANGE.
        assertEquals(ServerConfig.MIN_RANGE.get(), be.distance());
        press(be);
        assertNull(be.heldId());

        // In hold mode, holding GRAB grabs and releasing it lets go, with no second press.
        ServerConfig.HOLD_TO_GRAB.set(true);
        signal(be, GRAB, 15);
        ticks(3);
        assertEquals(near.getUniqueId(), be.heldId());
        signal(be, GRAB, 0);
        ticks(1);
        assertNull(be.heldId());
    }

    @Test
    void carriesTheLoadThroughSixMotorsAndLetsGoWhenItIsTooFarOrGone() {
        TractorBeamBlockEntity be = beam(0, null);
        ServerSubLevel sub = load(8, 1, Direction.EAST);
        ticks(60);
        press(be);
        signal(be, RANGE_OUT, 15);
        ticks(4);
        assertEquals(10, sub.logicalPose().position().x, 1e-9); // 4 ticks of 0.5 blocks
        assertEquals(1, joints.size()); // a new constraint each physics tick, the old one removed
        assertSame(sub, joints.get(0).bodyB);
        assertEquals(6, joints.get(0).motors.size());

        signal(be, RANGE_OUT, 0);
        double tip = BeamMath.tip(be.getBlockPos(), Direction.EAST, be.aim()).x;
        sub.logicalPose().position().x = tip + 74.5; // anchor 75 from the tip: reach 50 x 1.5
        ticks(1);
        // With the anchor at exactly 75 the load is still held, and is back at x = 10.
        assertEquals(10, sub.logicalPose().position().x, 1e-9);
        sounds();
        // One block further puts the anchor at 76, past 75: the beam lets go and its joint is
        // removed.
        sub.logicalPose().position().x = tip + 75.5;
        ticks(1);
        assertNull(be.heldId());
        assertEquals(List.of(ModSounds.BEAM_EXTINGUISH.get()), sounds());
        assertTrue(joints.isEmpty());

        sub.logicalPose().position().x = 8;
        press(be);
        // Removing the held sub-level also ends the hold.
        subs.remove(sub);
        ticks(1);
        assertNull(be.heldId());
    }

    @Test
    void aimsWithinItsHemisphereReelsWithinRangeSlowerWhenHeavyAndTurnsTheLoadForEveryHolder() {
        TractorBeamBlockEntity up = world.place(new ItemStack(ModItems.CREATIVE_TRACTOR_BEAM.get()), new BlockPos(0, 20, 0), Direction.UP, 0);
        Presets.applyBeamPreset(up.bindings, DyeColor.GREEN);
        TractorBeamBlockEntity a = beam(0, null), b = beam(1, DyeColor.RED);
        // Three casings south, a mass of 3, later shared by beams a and b.
        ServerSubLevel sub = load(8, 3, Direction.SOUTH);
        ticks(60);
        LinkTransmitter far = new LinkTransmitter(new BlockPos(0, 20, 300)); // beyond the link range of 256
        far.setStrength(level, 15, up.bindings.key(AIM_LEFT.ordinal()));
        signal(up, AIM_LEFT, 5);
        ticks(10); // a third of 3 degrees a tick, about +y
        signal(up, AIM_LEFT, 0);
        far.shutdown(level);
        // Only the strength-5 signal counts, as far is out of link range: 1 degree a tick over 10
        // ticks gives 10 degrees.
        assertEquals(10, Math.toDegrees(Math.atan2(up.aim().x, up.aim().z)), 1e-6);
        signal(up, AIM_DOWN, 15);
        ticks(40);
        assertEquals(-Math.sqrt(0.5), up.aim().y, 1e-9); // extraDownAngle 45 below the mount plane
        ServerConfig.EXTRA_DOWN_ANGLE.set(0.0);
        ticks(1);
        // With no extra angle allowed, the aim is pulled back to the mount plane on the next tick.
        assertEquals(0, up.aim().y, 1e-9);
        signal(up, RANGE_IN, 15);
        ticks(20);
        // Reeling stops at its bounds: 20 ticks in reach exactly the minimum range, and 100 ticks
        // out reach exactly maxRange.
        assertEquals(ServerConfig.MIN_RANGE.get(), up.distance());
        signal(up, RANGE_IN, 0);
        signal(up, RANGE_OUT, 15);
        ticks(100);
        assertEquals(up.maxRange(), up.distance());

        // a and b hold the same load; only a is steered below.
        press(a);
        press(b);
        signal(a, YAW_LEFT, 15);
        ticks(10);
        signal(a, YAW_LEFT, 0);
        signal(a, PITCH_UP, 15);
        ticks(4);
        signal(a, PITCH_UP, 0);
        signal(a, ROLL_RIGHT, 15);
        ticks(2);
        signal(a, ROLL_RIGHT, 0);
        ticks(1);
        // 4.5 degrees a tick, turned about +y, then the right axis (+z), then the aim (+x); b holds the same turn
        Quaterniond turned = new Quaterniond().rotationAxis(Math.toRadians(9), 1, 0, 0)
                .mul(new Quaterniond().rotationAxis(Math.toRadians(18), 0, 0, 1)).mul(new Quaterniond().rotationAxis(Math.toRadians(45), 0, 1, 0));
        assertTrue(turned.equals(sub.logicalPose().orientation(), 1e-9), () -> "" + sub.logicalPose().orientation());

        double d = a.distance();
        signal(a, RANGE_OUT, 15);
        ticks(1);
        assertEquals(d + 0.5, a.distance(), 1e-9); // light: 0.5 a tick
        ServerConfig.LIGHT_MASS.set(0.1);
        ServerConfig.HEAVY_MASS.set(0.375); // mass 3 over a team of 2 is 0.75: heavy, heaviness 0.5
        ticks(1);
        // Heavy now, this tick's step falls from 0.5 to 0.5 × 0.25 × 0.5 = 0.0625.
        assertEquals(d + 0.5 + 0.5 * 0.25 * 0.5, a.distance(), 1e-9);
    }

    @Test
    void beamsOnOneLoadAddUpTheirCapacitiesUpToTheBeamLimit() {
        // Each creative beam may carry 2, against a load of 4, and at most two beams may share it.
        ServerConfig.CREATIVE_MAX_CARRY_MASS.set(2.0);
        ServerConfig.MAX_BEAMS_PER_OBJECT.set(2);
        TractorBeamBlockEntity a = beam(0, null), b = beam(1, DyeColor.RED), c = beam(2, DyeColor.BLUE);
        ServerSubLevel sub = load(8, 4, Direction.SOUTH); // mass 4
        ticks(60);
        sounds();
        press(a);
        assertEquals(sub.getUniqueId(), a.heldId());
        assertFalse(a.isEngaged());
        // A lone beam that cannot lift the load plays the fail sound and still ignites, holding
        // the load without engaging.
        assertEquals(List.of(ModSounds.BEAM_FAIL.get(), ModSounds.BEAM_IGNITE.get()), sounds());
        signal(a, RANGE_OUT, 15);
        ticks(3);
        assertEquals(8, sub.logicalPose().position().x); // tracked, not pulled
        assertTrue(joints.isEmpty());

        // Two capacities of 2 add up to the mass of 4: both beams engage, each with its own joint.
        press(b);
        assertTrue(a.isEngaged() && b.isEngaged());
        assertEquals(2, a.teamSize());
        assertEquals(4, b.teamCapacity());
        assertEquals(2, joints.size());
        assertTrue(sub.logicalPose().position().x > 8);
        // A third beam is refused at the limit of two; setting the limit to 0 lets it join.
        press(c);
        assertNull(c.heldId());
        ServerConfig.MAX_BEAMS_PER_OBJECT.set(0);
        press(c);
        assertEquals(3, c.teamSize());

        ServerConfig.CREATIVE_MAX_CARRY_MASS.set(0.5);
        ticks(1);
        assertFalse(a.isEngaged()); // 1.5 < 4
        // A carry mass of 0 means no limit, reported as a team capacity of 0.
        ServerConfig.CREATIVE_MAX_CARRY_MASS.set(0.0);
        ticks(1);
        assertTrue(a.isEngaged());
        assertEquals(0, a.teamCapacity()); // unlimited
    }

    @Test
    void followsTheBiggestPieceWhenTheLoadSplits() {
        TractorBeamBlockEntity be = beam(0, null);
        ServerSubLevel sub = load(8, 10, Direction.EAST);
        ticks(60);
        press(be);
        Set<BlockPos> piece = new HashSet<>();
        // Local x from 3 to 9: seven of the ten blocks, leaving three behind.
        for (int i = 3; i < 10; i++) piece.add(new BlockPos(i, 0, 0));
        ServerSubLevel big = subs.split(sub, piece);
        ticks(1);
        // The beam moves to the seven-block piece.
        assertEquals(big.getUniqueId(), be.heldId());
        BlockPos o = big.getPlot().origin;
        assertEquals(new Vector3d(o.getX() + 6.5, 0.5, o.getZ() + 0.5), be.heldAnchor()); // its centre of mass
        assertSame(big, joints.get(0).bodyB);
    }

    @Test
    void onlyALossOfOverThreePercentCountsAsASplit() {
        TractorBeamBlockEntity be = beam(0, null);
        ServerSubLevel sub = load(8, 34, Direction.EAST);
        ticks(60);
        press(be);
        BlockPos o = sub.getPlot().origin;
        level.removeBlock(o.offset(33, 0, 0), false); // 34 -> 33: under 3%
        ticks(1);
        // 34 blocks from x 0 to 33 centre on 17: 16.5 plus half a block.
        assertEquals(o.getX() + 17, be.heldAnchor().x);
        level.removeBlock(o.offset(32, 0, 0), false); // 33 -> 32: over 3%, re-anchored on what is left
        ticks(1);
        // 32 blocks from 0 to 31 centre on 16.
        assertEquals(o.getX() + 16, be.heldAnchor().x);

        Set<BlockPos> piece = new HashSet<>();
        for (int i = 0; i < 4; i++) piece.add(new BlockPos(i, 0, 0));
        // Splitting off four blocks leaves 28 on sub, the heavier piece, which stays held.
        ServerSubLevel small = subs.split(sub, piece);
        ticks(1);
        assertEquals(sub.getUniqueId(), be.heldId()); // the lighter piece is not followed
        subs.remove(sub);
        ticks(1);
        assertEquals(small.getUniqueId(), be.heldId()); // the held one is gone: its piece is followed
    }

    @Test
    void aBlockedTetherIsInterruptedThenBreaksAndSnaps() {
        // Half a second each: 10 ticks interrupted before breaking, then 10 more before the snap.
        ServerConfig.TETHER_INTERRUPT_SECONDS.set(0.5);
        ServerConfig.TETHER_BREAK_SECONDS.set(0.5);
        TractorBeamBlockEntity be = beam(0, null);
        load(8, 1, Direction.EAST);
        ticks(60);
        press(be);
        // A block at x = 5 cuts the line between beam and load.
        level.setBlock(new BlockPos(5, 10, 0), CASING, 3);
        ticks(1);
        assertEquals(TractorBeamBlockEntity.TETHER_INTERRUPTED, be.tetherPhase());
        ticks(9);
        assertEquals(TractorBeamBlockEntity.TETHER_BREAKING, be.tetherPhase());
        ticks(9);
        assertNotNull(be.heldId());
        sounds();
        // On the twentieth tick after blocking, the snap releases the load, and no sound is played
        // that tick.
        ticks(1);
        assertNull(be.heldId());
        assertEquals(TractorBeamBlockEntity.TETHER_SNAPPED, be.tetherPhase());
        assertEquals(List.of(), sounds());
        ticks(1);
        // The snapped phase lasts one tick before clearing.
        assertEquals(TractorBeamBlockEntity.TETHER_CLEAR, be.tetherPhase());
    }

    @Test
    void aLaggingLoadStrainsByDistanceOrAngleAndAnUnbreakableTetherHolds() {
        ServerConfig.TETHER_CAN_BREAK.set(false);
        ServerConfig.CREATIVE_MAX_CARRY_MASS.set(0.5); // too heavy: the load stays put
        TractorBeamBlockEntity be = beam(0, null);
        load(8, 1, Direction.EAST);
        ticks(60);
        press(be);
        signal(be, RANGE_OUT, 15);
        ticks(23); // 11.5 blocks out: not over tetherStrainDistance yet
        assertEquals(TractorBeamBlockEntity.TETHER_CLEAR, be.tetherPhase());
        // Two more ticks, 12.5 blocks out, put the load over the strain distance.
        ticks(2);
        assertEquals(TractorBeamBlockEntity.TETHER_INTERRUPTED, be.tetherPhase());
        signal(be, RANGE_OUT, 0);
        // An unbreakable tether stays interrupted and keeps holding through 200 ticks.
        ticks(200);
        assertEquals(TractorBeamBlockEntity.TETHER_INTERRUPTED, be.tetherPhase());
        assertNotNull(be.heldId());

        signal(be, RANGE_IN, 15);
        // 25 ticks back in undo the 12.5 blocks, and the strain clears.
        ticks(25);
        signal(be, RANGE_IN, 0);
        assertEquals(TractorBeamBlockEntity.TETHER_CLEAR, be.tetherPhase());
        // Aiming up turns 3 degrees a tick at full strength.
        signal(be, AIM_UP, 15);
        ticks(20); // 60 degrees off
        assertEquals(TractorBeamBlockEntity.TETHER_CLEAR, be.tetherPhase());
        ticks(5); // 75 degrees: past tetherStrainAngle
        assertEquals(TractorBeamBlockEntity.TETHER_INTERRUPTED, be.tetherPhase());
    }

    @Test
    void holdsDragsAndTurnsACreatureFreedFromStasisAndASneakingPlayerLetsGo() {
        TractorBeamBlockEntity be = beam(0, null), red = beam(3, DyeColor.RED);
        Pig pig = new Pig(EntityType.PIG, level);
        pig.setPos(8, 10, 0.5);
        level.addFreshEntity(pig);
        // Stasis turns gravity off for the pig; the grab below frees it and gravity returns.
        StasisManager.get(level).freezeEntity(level, pig);
        ticks(60);
        assertTrue(pig.isNoGravity());
        sounds();
        press(be);
        assertEquals(pig.getUUID(), be.heldEntityUuid());
        assertEquals(List.of(ModSounds.BEAM_IGNITE.get()), sounds());
        assertFalse(pig.isNoGravity());
        signal(be, RANGE_IN, 15);
        signal(be, YAW_LEFT, 15);
        ticks(4);
        // Four ticks of yaw at 4.5 degrees a tick turn the pig to -18.
        assertEquals(-18, pig.getYRot());
        ticks(20);
        // After 24 ticks of reeling in, the pig sits at the minimum range past the tip, within
        // 0.05.
        assertEquals(BeamMath.tip(be.getBlockPos(), Direction.EAST, be.aim()).x + ServerConfig.MIN_RANGE.get(), pig.getX(), 0.05);

        world.player.setPos(8, 10, 3.5);
        world.player.setShiftKeyDown(true);
        press(red);
        assertEquals(world.player.getUUID(), red.heldEntityUuid());
        // The sneaking player is held for three more ticks and released on the fourth.
        ticks(3);
        assertNotNull(red.heldEntityUuid());
        ticks(1);
        assertNull(red.heldEntityUuid());
    }

    @Test
    void creaturesWinOverBlocksBehindThemUnlessTheConfigSaysNo() {
        TractorBeamBlockEntity be = beam(0, null), red = beam(3, DyeColor.RED);
        ServerSubLevel sub = load(8, 1, Direction.EAST);
        Pig pig = new Pig(EntityType.PIG, level);
        pig.setPos(5, 10, 0.5);
        level.addFreshEntity(pig);
        world.player.setPos(8, 10, 3.5);
        ticks(60);
        press(be);
        // The pig at x = 5 stands in front of the sub-level at 8, so the creature is taken first.
        assertEquals(pig.getUUID(), be.heldEntityUuid());
        press(be);
        ServerConfig.GRAB_MOBS.set(false);
        // With mobs off, the same aim passes the pig and takes the sub-level behind it.
        press(be);
        assertEquals(sub.getUniqueId(), be.heldId());
        ServerConfig.GRAB_PLAYERS.set(false);
        sounds();
        // red aims at the player at z 3.5; with players off nothing is grabbed and the beam plays
        // the fail sound.
        press(red);
        assertNull(red.heldEntityUuid());
        assertEquals(List.of(ModSounds.BEAM_FAIL.get()), sounds());
    }
}
