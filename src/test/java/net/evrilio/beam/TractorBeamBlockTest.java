/*
 * Tests the tractor beam and stasis gun blocks through a BeamWorld, on the server side only. Each
 * test places a block from a chosen face and yaw, right-clicks it with stacks and ticks the level.
 * It then reads the block entity's aim, bindings, camera, casing and power state. Bindings are
 * read as (row, column), where the row is a BeamChannel ordinal and each row has two columns. In
 * the menu those two columns appear as two slots per shown row, after the 36 player slots. One
 * test installs a client level and player in Minecraft's static fields, and dropClient clears them
 * after every test.
 */
package net.evrilio.beam;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.api.stress.BlockStressValues;
import net.evrilio.config.ServerConfig;
import net.evrilio.registry.ModBlocks;
import net.evrilio.registry.ModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import org.joml.Vector3d;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Issue 4: the tractor beam and stasis gun blocks in a player's hands. */
class TractorBeamBlockTest {
    /**
     * Two spots in one column, two blocks apart, so a test can place a second block without
     * replacing the first.
     */
    static final BlockPos POS = new BlockPos(0, 1, 0), P2 = new BlockPos(0, 3, 0);
    /**
     * JUnit builds a new test instance for each test method by default, so every test gets a fresh
     * level and player and reloads the default configs.
     */
    final BeamWorld w = new BeamWorld();

    /**
     * Only the menu test sets these static fields, but clearing them every time means no later
     * test finds a client level left over.
     */
    @AfterEach
    void dropClient() {
        Minecraft.getInstance().level = null;
        Minecraft.getInstance().player = null;
    }

    /**
     * Ticks only the server level; nothing here ticks a client.
     */
    private void tick(int n) { for (int i = 0; i < n; i++) w.level.tick(); }

    private static Item dye(DyeColor color) { return DyeItem.byColor(color); }

    /**
     * Looks up one of Create's items by its registry path, e.g. create("copper_casing") for the
     * copper casing item.
     */
    private static Item create(String id) { return BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("create", id)); }

    @Test
    void placingACreativeBeamAimsItFromTheYawAndGivesItThePresetAndCamera() {
        // Placed on a floor (face UP) with yaw 90, so the aim should come from the yaw and not
        // from the face.
        TractorBeamBlockEntity be = w.place(new ItemStack(ModItems.CREATIVE_TRACTOR_BEAM.get()), POS, Direction.UP, 90);
        assertEquals(Direction.UP, be.facing());
        // Vector3d.equals with a tolerance compares each component to within 1e-9.
        assertTrue(be.aim().equals(BeamMath.defaultDir(Direction.UP, 90), 1e-9));
        assertTrue(be.aim().x < -0.8); // yaw 90 looks toward -X
        assertEquals(Items.ENDER_PEARL, be.bindings.get(BeamChannel.GRAB.ordinal(), 0).getItem());
        assertEquals(dye(DyeColor.LIGHT_BLUE), be.bindings.get(BeamChannel.CAMERA.ordinal(), 1).getItem());
        assertTrue(be.isCameraInstalled());
        // No setSpeed call is made: one tick with no rotation is enough for the creative beam,
        // unlike the survival beam in the next test.
        tick(1); // needs no rotation
        assertTrue(be.isPowered());
    }

    @Test
    void placementVariants() {
        // A survival beam on a wall points along its face whatever the yaw, with nothing bound and no camera.
        TractorBeamBlockEntity wall = w.place(new ItemStack(ModItems.TRACTOR_BEAM.get()), POS, Direction.NORTH, 90);
        // Clicked on a NORTH face, the aim is the face's own direction, (0,0,-1), because north is
        // -Z; the yaw of 90 is ignored.
        assertTrue(wall.aim().equals(new Vector3d(0, 0, -1), 1e-9));
        assertFalse(wall.isCameraInstalled());
        // Checks every one of the BeamChannel.COUNT rows.
        for (int row = 0; row < BeamChannel.COUNT; row++) assertFalse(wall.bindings.isBound(row));
        // The creative stasis gun gets the stasis preset: its channels only, purple.
        TractorBeamBlockEntity gun = w.place(ModItems.CREATIVE_STASIS_GUN.get(), P2);
        assertEquals(Items.FIRE_CHARGE, gun.bindings.get(BeamChannel.GRAB.ordinal(), 0).getItem());
        assertEquals(Items.ENDER_EYE, gun.bindings.get(BeamChannel.CAMERA.ordinal(), 0).getItem());
        assertEquals(dye(DyeColor.PURPLE), gun.bindings.get(BeamChannel.AIM_DOWN.ordinal(), 1).getItem());
        // RANGE_IN is not one of the stasis preset's channels, so it stays unbound.
        assertFalse(gun.bindings.isBound(BeamChannel.RANGE_IN.ordinal()));
        assertTrue(gun.isCameraInstalled());
    }

    @Test
    void rotationPowersAndExtendsTheBeamAndItsLossPowersItDown() {
        TractorBeamBlockEntity be = w.place(ModItems.TRACTOR_BEAM.get(), POS);
        // 127 RPM is not enough to power the beam after one tick.
        be.setSpeed(127);
        tick(1);
        assertFalse(be.isPowered());
        // A negative speed of the same size does power it, so only the magnitude counts. After 59
        // ticks it is powered but not yet ready, and it becomes ready on the 60th tick.
        be.setSpeed(-128);
        tick(59);
        assertTrue(be.isPowered());
        assertFalse(be.isReady());
        tick(1);
        assertTrue(be.isReady());
        assertEquals(30.0, be.maxRange());
        // maxRange is read right after setSpeed, with no tick in between, so it follows the
        // current speed at once. 128 RPM gives 30 blocks, 192 gives 40 and 1000 gives 50.
        be.setSpeed(192);
        assertEquals(40.0, be.maxRange());
        be.setSpeed(1000);
        assertEquals(50.0, be.maxRange());
        // Sets the overstress flag directly; one tick with it set drops both power and readiness.
        be.overStressed = true;
        tick(1);
        assertFalse(be.isPowered());
        assertFalse(be.isReady());
        be.overStressed = false;
        // Once the flag is cleared, 100 RPM is still under the magnitude that powered the beam, so
        // the beam stays off.
        be.setSpeed(100);
        tick(1);
        assertFalse(be.isPowered());
    }

    @Test
    void stressImpactFollowsTheConfig() {
        ServerConfig.STRESS_IMPACT.set(12.5);
        try {
            // The value set on the config is visible at once through the stress lookup for both
            // blocks, so the impact is read on each call.
            assertEquals(12.5, BlockStressValues.IMPACTS.get(ModBlocks.TRACTOR_BEAM.get()).getAsDouble());
            assertEquals(12.5, BlockStressValues.IMPACTS.get(ModBlocks.STASIS_GUN.get()).getAsDouble());
        } finally {
            ServerConfig.STRESS_IMPACT.set(8.0); // other test classes read the default
        }
    }

    @Test
    void theBindingsMenuBindsGhostCopiesAndSavesOnClose() {
        // The local player shares the server player's UUID, so the server can open a matching menu
        // for it on the client.
        ClientLevel cl = new ClientLevel(Level.OVERWORLD);
        LocalPlayer lp = new LocalPlayer(cl, "Alex", w.player.getUUID());
        Minecraft.getInstance().level = cl;
        Minecraft.getInstance().player = lp;
        TractorBeamBlockEntity be = w.place(ModItems.TRACTOR_BEAM.get(), POS);
        // Gives the client level a copy of the block, so the client menu has its own block entity
        // to hold.
        cl.setBlock(POS, be.getBlockState(), 3);

        // A bare-hand right-click opens the bindings menu on both sides.
        w.use(ItemStack.EMPTY, POS);
        TractorBeamMenu menu = assertInstanceOf(TractorBeamMenu.class, w.player.containerMenu);
        assertSame(be, menu.contentHolder);
        TractorBeamMenu client = assertInstanceOf(TractorBeamMenu.class, lp.containerMenu);
        assertSame(cl.getBlockEntity(POS), client.contentHolder);

        menu.setCarried(new ItemStack(Items.OBSIDIAN, 5));
        // Clicks the first slot of RANGE_OUT's row (36 + 2 × ordinal). All 5 obsidian stay on the
        // cursor because the slot takes a ghost copy.
        menu.clicked(36 + 2 * BeamChannel.RANGE_OUT.ordinal(), 0, ClickType.PICKUP, w.player);
        assertEquals(5, menu.getCarried().getCount());
        w.player.getInventory().setItem(9, new ItemStack(Items.FEATHER, 3));
        // The feathers stay in the player's inventory, and a copy goes to the first empty binding
        // slot, which is GRAB's.
        menu.clicked(9, 0, ClickType.QUICK_MOVE, w.player); // player slot 9 is menu slot 9
        assertEquals(3, w.player.getInventory().getItem(9).getCount());
        // Edits live in the menu until it closes; the block entity does not have them yet.
        assertFalse(be.bindings.isBound(BeamChannel.GRAB.ordinal()));
        // Closing on the server also closes the client's menu and writes the bindings to the block
        // entity.
        w.player.closeContainer();
        assertNull(lp.containerMenu);
        assertEquals(Items.OBSIDIAN, be.bindings.get(BeamChannel.RANGE_OUT.ordinal(), 0).getItem());
        // A ghost copy holds a single item, whatever count was on the cursor.
        assertEquals(1, be.bindings.get(BeamChannel.RANGE_OUT.ordinal(), 0).getCount());
        assertEquals(Items.FEATHER, be.bindings.get(BeamChannel.GRAB.ordinal(), 0).getItem());
        // The client copy was sent the edited bindings.
        TractorBeamBlockEntity copy = (TractorBeamBlockEntity) cl.getBlockEntity(POS);
        assertEquals(Items.OBSIDIAN, copy.bindings.get(BeamChannel.RANGE_OUT.ordinal(), 0).getItem());
    }

    @Test
    void theStasisMenuShowsItsShorterListAndClosesOutOfReach() {
        TractorBeamBlockEntity gun = w.place(ModItems.STASIS_GUN.get(), POS);
        w.use(ItemStack.EMPTY, POS);
        TractorBeamMenu menu = (TractorBeamMenu) w.player.containerMenu;
        // 36 player slots plus two per stasis channel.
        assertEquals(36 + 2 * BeamChannel.STASIS.length, menu.slots.size());
        menu.setCarried(new ItemStack(Items.SPYGLASS));
        menu.clicked(36 + 2 * 5 + 1, 0, ClickType.PICKUP, w.player); // row 5 shows Camera, channel 13
        // With the spyglass still on the cursor, clicking the ten slots of shown rows 0 to 4 fills
        // them, so slot 46 is the first empty slot.
        for (int slot = 36; slot < 46; slot++) menu.clicked(slot, 0, ClickType.PICKUP, w.player);
        w.player.getInventory().setItem(9, new ItemStack(Items.FEATHER));
        menu.clicked(9, 0, ClickType.QUICK_MOVE, w.player); // the first empty shown slot is Camera's first
        assertEquals(Items.FEATHER, menu.getSlot(46).getItem().getItem());
        // Shift-clicking a ghost slot clears it instead of moving anything into the inventory.
        menu.quickMoveStack(w.player, 46);
        assertFalse(menu.getSlot(46).hasItem());
        tick(1);
        // From the starting position, a tick keeps the menu open.
        assertSame(menu, w.player.containerMenu);
        w.player.setPos(0.5, 1, 9); // 8.5 blocks from the gun's centre
        tick(1);
        // Out of reach, the server closes the menu, and the edits made before closing are still
        // saved.
        assertNull(w.player.containerMenu);
        assertEquals(Items.SPYGLASS, gun.bindings.get(BeamChannel.CAMERA.ordinal(), 1).getItem());
        assertFalse(gun.bindings.isBound(BeamChannel.RANGE_IN.ordinal()));
    }

    @Test
    void theCameraGoesInOnceAndComesBackOut() {
        TractorBeamBlockEntity be = w.place(ModItems.TRACTOR_BEAM.get(), POS);
        ItemStack cameras = new ItemStack(ModItems.BEAM_CAMERA.get(), 2);
        // Using a stack of two cameras installs one and consumes one.
        w.use(cameras, POS);
        assertTrue(be.isCameraInstalled());
        assertEquals(1, cameras.getCount());
        w.player.closeContainer();
        w.use(cameras, POS); // refused: passes on to the menu
        assertEquals(1, cameras.getCount());
        w.player.closeContainer();
        // A sneaking bare-hand click takes the camera out into inventory slot 0 and opens no menu.
        w.player.setShiftKeyDown(true);
        w.use(ItemStack.EMPTY, POS);
        assertFalse(be.isCameraInstalled());
        assertEquals(ModItems.BEAM_CAMERA.get(), w.player.getInventory().getItem(0).getItem());
        assertNull(w.player.containerMenu);
    }

    @Test
    void cameraRules() {
        // A creative player keeps the item; a creative beam keeps its camera on a sneak-click.
        TractorBeamBlockEntity be = w.place(ModItems.TRACTOR_BEAM.get(), POS);
        // Creative abilities (instabuild) keep the used item from being consumed.
        w.player.getAbilities().instabuild = true;
        ItemStack camera = new ItemStack(ModItems.BEAM_CAMERA.get());
        w.use(camera, POS);
        assertTrue(be.isCameraInstalled());
        assertEquals(1, camera.getCount());
        // The creative beam is placed with a camera already installed.
        TractorBeamBlockEntity creative = w.place(ModItems.CREATIVE_TRACTOR_BEAM.get(), P2);
        w.player.setShiftKeyDown(true);
        w.use(ItemStack.EMPTY, P2);
        assertTrue(creative.isCameraInstalled());
    }

    @Test
    void aCasingSwapsTheHousingAndGivesTheOldOneBack() {
        TractorBeamBlockEntity be = w.place(ModItems.TRACTOR_BEAM.get(), POS);
        // A survival beam starts with a brass housing.
        assertEquals("brass_casing", be.casing());
        ItemStack copper = new ItemStack(create("copper_casing"), 2);
        // The copper stack sits in the main hand, so the old brass casing comes back in the next
        // inventory slot, slot 1.
        w.use(copper, POS);
        assertEquals("copper_casing", be.casing());
        assertEquals(1, copper.getCount());
        assertEquals(create("brass_casing"), w.player.getInventory().getItem(1).getItem());
        w.use(copper, POS); // the same casing: nothing
        assertEquals(1, copper.getCount());
        // The refused use opened the menu, which is closed before the next click.
        w.player.closeContainer();
        TractorBeamBlockEntity creative = w.place(ModItems.CREATIVE_TRACTOR_BEAM.get(), P2);
        // The creative beam keeps its creative casing and takes nothing from the stack.
        w.use(copper, P2);
        assertEquals("creative_casing", creative.casing());
        assertEquals(1, copper.getCount());
    }

    @Test
    void aDyeRetintsACreativeBeamsBoundRows() {
        TractorBeamBlockEntity be = w.place(ModItems.CREATIVE_STASIS_GUN.get(), POS);
        // Red dye replaces column 1 of every stasis row that is bound.
        w.use(new ItemStack(Items.RED_DYE), POS);
        for (BeamChannel c : BeamChannel.STASIS) assertEquals(Items.RED_DYE, be.bindings.get(c.ordinal(), 1).getItem());
        // Unbound rows get no dye.
        assertFalse(be.bindings.isBound(BeamChannel.ROLL_LEFT.ordinal()));
        assertEquals("Beam retinted to Red", w.player.actionBarMessages.get(0).getString());
        // A survival beam takes no dye.
        TractorBeamBlockEntity plain = w.place(ModItems.TRACTOR_BEAM.get(), P2);
        // Row 0 is bound by hand so the survival beam has a dye for the red dye to replace.
        plain.bindings.setRow(0, new ItemStack(Items.LEVER), new ItemStack(dye(DyeColor.BLUE)));
        w.player.closeContainer();
        w.use(new ItemStack(Items.RED_DYE), P2);
        assertEquals(dye(DyeColor.BLUE), plain.bindings.get(0, 1).getItem());
    }

    @Test
    void theDropKeepsTheBeamsDataAndPlacingItRestoresIt() {
        TractorBeamBlockEntity be = w.place(new ItemStack(ModItems.TRACTOR_BEAM.get()), POS, Direction.UP, 90);
        be.bindings.setRow(BeamChannel.GRAB.ordinal(), new ItemStack(Items.OBSIDIAN), new ItemStack(Items.RED_DYE));
        be.setCameraInstalled(true);
        be.setCasing("zinc_block");
        Vector3d aim = new Vector3d(be.aim());
        // Breaking with drops gives exactly one item, and that item carries the block entity's
        // data.
        w.level.destroyBlock(POS, true);
        assertEquals(1, w.level.droppedItems.size());
        ItemStack drop = w.level.droppedItems.get(0);
        assertEquals(ModItems.TRACTOR_BEAM.get(), drop.getItem());
        assertTrue(drop.has(DataComponents.BLOCK_ENTITY_DATA));

        // Placed again at another spot with yaw 0: the aim, bindings, camera and casing all come
        // from the item's data.
        TractorBeamBlockEntity again = w.place(drop, P2, Direction.UP, 0);
        assertTrue(again.aim().equals(aim, 1e-9)); // not re-aimed from the new yaw
        assertEquals(Items.OBSIDIAN, again.bindings.get(BeamChannel.GRAB.ordinal(), 0).getItem());
        assertTrue(again.isCameraInstalled());
        assertEquals("zinc_block", again.casing());
    }
}
