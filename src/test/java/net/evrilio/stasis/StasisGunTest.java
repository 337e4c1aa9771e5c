/*
 * Fires a creative stasis gun at (1,0,0), facing east, by pulsing a redstone-link transmitter on
 * the fire charge and purple dye pair. Each test then checks what the bolt did through the level's
 * played sounds, the physics staff's lock on one-block sub-levels, and StasisView. Every config
 * value a test changes goes through set(), which queues the old value in restore for tearDown to
 * put back; tearDown also empties StasisView and resets Minecraft. A pulse takes five ticks, so
 * cooldowns and timings are counted in steps of five. One second of stasis is 20 ticks.
 */
package net.evrilio.stasis;

import static org.junit.jupiter.api.Assertions.*;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.redstone.link.RedstoneLinkNetworkHandler.Frequency;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.simulated_team.simulated.content.physics_staff.PhysicsStaffServerHandler;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import net.createmod.catnip.data.Couple;
import net.evrilio.TestHost;
import net.evrilio.beam.TractorBeamBlockEntity;
import net.evrilio.config.ServerConfig;
import net.evrilio.link.LinkTransmitter;
import net.evrilio.registry.ModItems;
import net.evrilio.registry.ModSounds;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import org.joml.Quaterniond;
import org.joml.Vector3d;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Issue 6: a creative stasis gun at (1,0,0) aiming +X along y=z=0.5, fired over its GRAB link; a client watches. */
class StasisGunTest {
    ServerLevel level;
    ServerPlayer player;
    PhysicsStaffServerHandler staff;
    /**
     * The GRAB transmitter two blocks above the world origin; every fire() drives it.
     */
    final LinkTransmitter grab = new LinkTransmitter(new BlockPos(0, 2, 0));
    /**
     * Undo actions for config changes, run in insertion order by tearDown.
     */
    final List<Runnable> restore = new ArrayList<>();

    @BeforeEach
    void setUp() {
        TestHost.boot();
        level = new ServerLevel(Level.OVERWORLD);
        player = new ServerPlayer(level, "Steve");
        player.setPos(0, 4, 0);
        level.addFreshEntity(player);
        // Steve's client copy shares his UUID, so the stasis state sent to him shows up in
        // StasisView.
        ClientLevel client = new ClientLevel(Level.OVERWORLD);
        Minecraft.getInstance().level = client;
        Minecraft.getInstance().player = new LocalPlayer(client, "Steve", player.getUUID());
        staff = PhysicsStaffServerHandler.get(level);
        // Facing east sends the bolt along +x at y = z = 0.5. The setup then waits
        // TractorBeamBlockEntity.EXTEND_TICKS before any test fires.
        place(ModItems.CREATIVE_STASIS_GUN.get(), new BlockPos(1, 0, 0), Direction.EAST);
        tick(TractorBeamBlockEntity.EXTEND_TICKS);
    }

    @AfterEach
    void tearDown() {
        restore.forEach(Runnable::run);
        StasisView.clear();
        Minecraft.reset();
    }

    <T> void set(ModConfigSpec.ConfigValue<T> value, T v) {
        // The old value is read before the change so that tearDown can write it back.
        T old = value.get();
        restore.add(() -> value.set(old));
        value.set(v);
    }

    <T> T place(ItemLike item, BlockPos pos, Direction facing) {
        // Places the block through BlockItem.useOn, hitting pos's centre on the given face as a
        // player's click would. The unchecked cast returns whatever block entity ends up at pos,
        // typed by the caller's assignment.
        ItemStack stack = new ItemStack(item);
        ((BlockItem) stack.getItem()).useOn(new UseOnContext(level, player, InteractionHand.MAIN_HAND, stack,
                new BlockHitResult(Vec3.atCenterOf(pos), facing, pos, false)));
        @SuppressWarnings("unchecked") T be = (T) level.getBlockEntity(pos);
        return be;
    }

    void tick(int n) {
        for (int i = 0; i < n; i++) level.tick();
    }

    /** A link pulse on the pair the stasis preset binds to GRAB, then the ticks a bolt takes to reach x=8. */
    void pulse(LinkTransmitter tx, ItemLike first, ItemLike second) {
        // Frequency.of turns each item into one half of the link key.
        Couple<Frequency> key = Couple.create(Frequency.of(new ItemStack(first)), Frequency.of(new ItemStack(second)));
        // Strength 15 for one tick, then 0 and four more ticks: five ticks per pulse, which fire()
        // inherits.
        tx.setStrength(level, 15, key);
        tick(1);
        tx.setStrength(level, 0, key);
        tick(4);
    }

    void fire() { pulse(grab, Items.FIRE_CHARGE, DyeItem.byColor(DyeColor.PURPLE)); }

    /** A one-block (casing, mass 1) sub-level with its block at world (x,0,0). */
    ServerSubLevel subLevel(double x) {
        // Identity rotation and a translation of (x, 0, 0) put the casing at world x, so
        // subLevel(8) sits seven blocks past the gun.
        return SubLevelContainer.getContainer(level).add(Map.of(new BlockPos(0, 0, 0), AllBlocks.ANDESITE_CASING.get().defaultBlockState()),
                new Pose3d(new Vector3d(x, 0, 0), new Quaterniond()));
    }

    List<Level.PlayedSound> sounds(Supplier<SoundEvent> sound) {
        // Compares by identity against the supplier's current SoundEvent.
        return level.playedSounds.stream().filter(s -> s.sound() == sound.get()).toList();
    }

    @Test
    void aLinkSignalFiresABoltThatFreezesASubLevelShowsItToPlayersAndReleasesItInTime() {
        set(ServerConfig.CREATIVE_STASIS_SECONDS, 1.0);
        ServerSubLevel sub = subLevel(8);
        fire();
        assertEquals(1, sounds(ModSounds.STASIS_FIRE).size());
        // The hit sound sits at the sub-level's x = 8.
        assertEquals(8, sounds(ModSounds.STASIS_HIT).get(0).pos().x, 1e-6);
        assertTrue(staff.isLocked(sub));
        Long until = StasisView.until(sub.getUniqueId());
        // 1.0 s is 20 ticks, hence getGameTime() + 20, give or take 3 ticks.
        assertEquals(level.getGameTime() + 20, until, 3);
        // Login, respawn and dimension change each resend the state.
        for (PlayerEvent e : List.of(new PlayerEvent.PlayerLoggedInEvent(player),
                new PlayerEvent.PlayerRespawnEvent(player), new PlayerEvent.PlayerChangedDimensionEvent(player, Level.NETHER))) {
            // Clearing first shows that each event on its own puts the same expiry back.
            StasisView.clear();
            NeoForge.EVENT_BUS.post(e);
            assertEquals(until, StasisView.until(sub.getUniqueId()));
        }
        // One tick short of expiry the lock still holds. Six ticks later it is gone, the view
        // entry is dropped and one end sound has played.
        tick((int) (until - level.getGameTime()) - 1);
        assertTrue(staff.isLocked(sub));
        tick(6);
        assertFalse(staff.isLocked(sub));
        assertNull(StasisView.until(sub.getUniqueId()));
        assertEquals(1, sounds(ModSounds.STASIS_END).size());
    }

    @Test
    void theGunWaitsOutItsCooldownAndABoltFliesItsRange() {
        set(ServerConfig.STASIS_COOLDOWN, 10);
        fire();
        // With a 10-tick cooldown and five ticks per fire(), the try at tick 5 is refused and the
        // one at tick 10 goes out.
        fire(); // 5 ticks after the first: cooling down
        assertEquals(1, sounds(ModSounds.STASIS_FIRE).size());
        fire(); // 10 ticks after
        assertEquals(2, sounds(ModSounds.STASIS_FIRE).size());
        // Nothing in the way: the first bolt went out with a fizzle past the gun's range.
        tick(200);
        double range = ServerConfig.CREATIVE_MAX_RANGE.get(), speed = ServerConfig.STASIS_BOLT_SPEED.get();
        double flown = sounds(ModSounds.STASIS_FIZZLE).get(0).pos().x - sounds(ModSounds.STASIS_FIRE).get(0).pos().x;
        assertTrue(flown >= range && flown <= range + 2 * speed, "flew " + flown);
    }

    @Test
    void aBoltFizzlesOnTooHeavyAndLeavesAnotherSourcesLock() {
        set(ServerConfig.STASIS_COOLDOWN, 1);
        set(ServerConfig.CREATIVE_STASIS_MAX_MASS, 0.5); // a casing block weighs 1
        ServerSubLevel sub = subLevel(8);
        // At a mass limit of 0.5 the casing, mass 1, is too heavy: the bolt fizzles with no hit
        // sound and no lock.
        fire();
        assertFalse(staff.isLocked(sub));
        assertEquals(1, sounds(ModSounds.STASIS_FIZZLE).size());
        assertTrue(sounds(ModSounds.STASIS_HIT).isEmpty());

        set(ServerConfig.CREATIVE_STASIS_MAX_MASS, 0.0);
        set(ServerConfig.CREATIVE_STASIS_SECONDS, 0.5);
        // The staff's own toggle locks the sub-level. A 0.5 s bolt hitting it, followed by 20
        // ticks, leaves that lock on and adds nothing to StasisView.
        staff.toggleLock(sub.getUniqueId()); // the physics staff's own lock
        fire();
        tick(20);
        assertTrue(staff.isLocked(sub));
        assertTrue(StasisView.all().isEmpty());
    }

    @Test
    void aCreatureIsPinnedThenLetGoAndLeftAloneWhenTheConfigSaysSo() {
        set(ServerConfig.STASIS_COOLDOWN, 1);
        set(ServerConfig.STASIS_CREATURE_SECONDS, 1.0);
        set(ServerConfig.STASIS_AFFECTS_CREATURES, false);
        Pig pig = new Pig(EntityType.PIG, level);
        pig.setPos(5, 0, 0.5);
        level.addFreshEntity(pig);
        ServerSubLevel behind = subLevel(8);
        fire();
        assertTrue(staff.isLocked(behind)); // the bolt went through the pig
        assertTrue(StasisView.creatures().isEmpty());

        set(ServerConfig.STASIS_AFFECTS_CREATURES, true);
        // With creatures on and a one-tick cooldown, the next fire() pins the pig, which
        // StasisView lists by entity id.
        fire();
        assertTrue(StasisView.creatures().containsKey(pig.getId()));
        // A downward velocity set on the frozen pig moves it nowhere over five ticks.
        pig.setDeltaMovement(new Vec3(0, -0.5, 0));
        tick(5);
        assertEquals(new Vec3(5, 0, 0.5), pig.position());
        assertTrue(pig.isNoGravity());
        // 21 ticks in all passes the 20-tick creature time: gravity returns, the view empties and
        // one end sound plays.
        tick(16);
        assertFalse(pig.isNoGravity());
        assertTrue(StasisView.creatures().isEmpty());
        assertEquals(1, sounds(ModSounds.STASIS_END).size());
        // Motion works again: one tick at -0.5 takes the pig from y = 0 to -0.5.
        pig.setDeltaMovement(new Vec3(0, -0.5, 0));
        tick(1);
        assertEquals(-0.5, pig.getY(), 1e-9);
    }

    @Test
    void aFrozenCreatureThatIsAwayGetsItsGravityBack() {
        set(ServerConfig.STASIS_CREATURE_SECONDS, 1.0);
        Pig pig = new Pig(EntityType.PIG, level);
        level.addFreshEntity(pig);
        StasisManager manager = StasisManager.get(level);
        // Freezes both directly through StasisManager, with no bolt; one tick later both have
        // gravity off.
        manager.freezeEntity(level, pig);
        manager.freezeEntity(level, player);
        tick(1);
        assertTrue(pig.isNoGravity() && player.isNoGravity());

        // The player goes to the Nether: its gravity comes back there at once.
        ServerLevel nether = new ServerLevel(Level.NETHER);
        // Moving the player into a Nether level and posting the change event gives gravity back at
        // once, without waiting out the second.
        level.entities.remove(player);
        nether.addFreshEntity(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player, Level.OVERWORLD));
        assertFalse(player.isNoGravity());

        // The pig's chunk unloads past its time and loads again: it is let go then.
        level.entities.remove(pig);
        // 25 ticks pass the 20-tick limit while the pig is out of the level. It keeps no-gravity
        // until it is added back and the level ticks once.
        tick(25);
        assertTrue(pig.isNoGravity());
        level.addFreshEntity(pig);
        tick(1);
        assertFalse(pig.isNoGravity());
    }

    @Test
    void theFrozenSetIsKeptAcrossSaveAndLoad() {
        set(ServerConfig.CREATIVE_STASIS_SECONDS, 1.0);
        ServerSubLevel sub = subLevel(8);
        // The expiry is computed before apply: 1 s at 20 ticks.
        long until = level.getGameTime() + 20;
        assertEquals(StasisManager.Result.FROZEN, StasisManager.get(level).apply(level, sub, 1, true));
        // The saved data storage is loaded into a new level, and the sub-level is added again
        // under the same id and pose.
        var saved = level.getDataStorage().save();

        level = new ServerLevel(Level.OVERWORLD);
        level.getDataStorage().load(saved);
        var again = SubLevelContainer.getContainer(level).add(sub.getUniqueId(), 0,
                Map.of(new BlockPos(0, 0, 0), AllBlocks.ANDESITE_CASING.get().defaultBlockState()), sub.logicalPose());
        // The staff handler is fetched again for the new level.
        staff = PhysicsStaffServerHandler.get(level);
        // One tick restores both the lock and the same expiry; ticking 5 past it releases them.
        tick(1);
        assertTrue(staff.isLocked(again));
        assertEquals(until, StasisView.until(sub.getUniqueId()));
        tick((int) (until - level.getGameTime()) + 5);
        assertFalse(staff.isLocked(again));
        assertTrue(StasisView.all().isEmpty());
    }

    @Test
    void aBeamHoldingAFrozenObjectLetsGoAndGrabbingItAgainUnfreezesIt() {
        set(ServerConfig.STASIS_COOLDOWN, 1);
        // A tractor beam facing the gun across the sub-level.
        TractorBeamBlockEntity beam = place(ModItems.CREATIVE_TRACTOR_BEAM.get(), new BlockPos(15, 0, 0), Direction.WEST);
        tick(TractorBeamBlockEntity.EXTEND_TICKS);
        ServerSubLevel sub = subLevel(8);
        // The beam at x = 15 faces west, back toward the gun. It has its own GRAB transmitter at
        // (15,2,0), keyed by ender pearl and light blue dye.
        LinkTransmitter beamGrab = new LinkTransmitter(new BlockPos(15, 2, 0));
        pulse(beamGrab, Items.ENDER_PEARL, DyeItem.byColor(DyeColor.LIGHT_BLUE));
        assertEquals(sub.getUniqueId(), beam.heldId());

        // The bolt makes the beam let go and locks the sub-level.
        fire();
        assertNull(beam.heldId());
        assertTrue(staff.isLocked(sub));

        // Grabbing again takes the sub-level back and ends the stasis, leaving StasisView empty.
        pulse(beamGrab, Items.ENDER_PEARL, DyeItem.byColor(DyeColor.LIGHT_BLUE));
        assertEquals(sub.getUniqueId(), beam.heldId());
        assertFalse(staff.isLocked(sub));
        assertTrue(StasisView.all().isEmpty());
    }
}
