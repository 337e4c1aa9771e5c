/*
 * Tests the client side in one server level and its client copy: registrations, block entity
 * renderers, the goggle tooltip and the HUDs. Before each test the default configs are loaded and
 * the client player is given the server player's id. Both players are placed at (0.5,64,3.5) and
 * the client statics are installed. After each test the player logs out, the client ticks and an
 * empty frame is drawn. Minecraft is then reset and the configs are reloaded. place puts a block
 * on both sides, grab builds a held 27-block sub-level, render returns what one block entity
 * renderer drew, and frame draws a level stage and every GUI layer.
 */
package net.evrilio.client;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.AllBlocks;
import com.simibubi.create.AllItems;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.companion.math.Pose3d;
import java.nio.file.Files;
import java.util.*;
import net.createmod.catnip.render.CachedBuffers.Kept;
import net.evrilio.TestHost;
import net.evrilio.beam.TractorBeamBlockEntity;
import net.evrilio.client.screen.*;
import net.evrilio.client.stasis.StasisBoltRenderer;
import net.evrilio.config.ServerConfig;
import net.evrilio.registry.*;
import net.evrilio.stasis.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens.ScreenConstructor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.gui.*;
import net.neoforged.neoforge.common.NeoForge;
import org.joml.*;
import org.junit.jupiter.api.*;
import org.lwjgl.glfw.GLFW;

/** Issue 8, jobs 1, 3, 4 and 5: client wiring, the renderers, goggles and the HUDs. */
class ClientSideTest {
    /**
     * The controller at the origin, a beam 4 blocks east and a gun 4 blocks west. SIDE is a second
     * spot beside the gun, used in the goggles test.
     */
    static final BlockPos MOUSE = new BlockPos(0, 64, 0), BEAM = new BlockPos(4, 64, 0), GUN = new BlockPos(-4, 64, 0), SIDE = new BlockPos(-4, 64, 4);
    final StandInLauncher host = TestHost.boot();
    final Minecraft mc = Minecraft.getInstance();
    final ServerLevel sl = new ServerLevel(Level.OVERWORLD);
    final ClientLevel cl = new ClientLevel(Level.OVERWORLD);
    final ServerPlayer alex = new ServerPlayer(sl, "Alex");
    final LocalPlayer me = new LocalPlayer(cl, "Alex", alex.getUUID());
    /**
     * One andesite casing state, shared by the sub-level blocks and the cover blocks.
     */
    final BlockState casing = AllBlocks.ANDESITE_CASING.get().defaultBlockState();

    @BeforeEach
    void world() throws Exception {
        // Defaults are loaded before each test so changes made by earlier tests are undone.
        host.container.loadConfigs(Files.createTempDirectory("client"));
        // Gives the client player the server player's entity id, so both sides refer to the same
        // player.
        me.setId(alex.getId());
        for (Player p : new Player[] {alex, me}) {
            p.setPos(0.5, 64, 3.5);
            p.level().addFreshEntity(p);
        }
        mc.level = cl;
        mc.player = me;
    }

    @AfterEach
    void reset() throws Exception {
        // Logging out and ticking ends all controller use. The empty frame then leaves BeamHud
        // with no targets before the client is reset.
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        mc.tick();
        frame(0, 0); // no beam operated any more: BeamHud keeps no targets
        Minecraft.reset();
        // Loads the defaults again, undoing config changes such as hudRules' carry mass.
        host.container.loadConfigs(Files.createTempDirectory("client"));
    }

    /**
     * Every click hits the top face at the block's centre.
     */
    static BlockHitResult hit(BlockPos pos) { return new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false); }

    /** Places the block in both levels (the client copy is what the world sync would make); returns the server's block entity. */
    @SuppressWarnings("unchecked")
    <T> T place(ItemLike item, BlockPos pos) {
        // The client placement runs first, as the local player on the client level, then the same
        // placement on the server.
        ServerPlayerGameMode.useItemOn(me, cl, new ItemStack(item), InteractionHand.MAIN_HAND, hit(pos));
        use(item, pos);
        return (T) sl.getBlockEntity(pos);
    }

    void use(ItemLike item, BlockPos pos) {
        // Only the server side gets this use.
        ServerPlayerGameMode.useItemOn(alex, sl, new ItemStack(item), InteractionHand.MAIN_HAND, hit(pos));
    }

    void tick(int n) {
        // Server before client on each tick, the opposite order from BeamClientRig.
        for (int i = 0; i < n; i++) { sl.tick(); mc.tick(); }
    }

    /** A creative controller in use and the creative beam it drives holding a 3x3x3 sub-level of 27 blocks. */
    TractorBeamBlockEntity grab() throws Exception {
        place(ModItems.CREATIVE_TRACTOR_CONTROLLER.get(), MOUSE);
        TractorBeamBlockEntity beam = place(ModItems.CREATIVE_TRACTOR_BEAM.get(), BEAM);
        Map<BlockPos, BlockState> blocks = new HashMap<>();
        // Spreads 0..26 over a 3x3x3 cube, e.g. i = 14 gives (14 % 3, 14 / 3 % 3, 14 / 9) =
        // (2,1,1).
        for (int i = 0; i < 27; i++) blocks.put(new BlockPos(i % 3, i / 3 % 3, i / 9), casing);
        UUID id = UUID.randomUUID();
        for (Level l : new Level[] {sl, cl})
            SubLevelContainer.getContainer(l).add(id, 0, blocks, new Pose3d(new Vector3d(3, 67.5, 4.5), new Quaterniond()));
        TestHost.clearToggleDebounce();
        // Takes the controller with a bare hand, client first and then the server, with an AIR
        // stack.
        ServerPlayerGameMode.useItemOn(me, cl, ItemStack.EMPTY, InteractionHand.MAIN_HAND, hit(MOUSE));
        use(net.minecraft.world.item.Items.AIR, MOUSE);
        // 60 ticks is how long a beam needs to become ready, as TractorBeamBlockTest shows.
        tick(60);
        NeoForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(0, GLFW.GLFW_PRESS, 0));
        tick(2);
        // Checks the server's beam; the client copy is returned.
        assertTrue(beam.isHoldingSubLevel());
        return (TractorBeamBlockEntity) cl.getBlockEntity(BEAM);
    }

    /** What the block entity's renderer drew into the solid buffer. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    List<Kept> render(BlockPos pos) {
        var buffers = new MultiBufferSource.BufferSource();
        var be = cl.getBlockEntity(pos);
        // Picks the renderer by block entity type and builds it with no context.
        BlockEntityRenderer r = be instanceof TractorBeamBlockEntity ? new TractorBeamRenderer(null) : new LinkedMouseRenderer(null);
        // Partial tick 1, light 0xA0, overlay 0.
        r.render(be, 1, new PoseStack(), buffers, 0xA0, 0);
        // Only the models queued for the solid render type are returned.
        return (List) buffers.pending.get(RenderType.solid()).models;
    }

    static String names(List<Kept> parts) {
        // A part with no partial model is named "shaft"; any other part is named by the last path
        // segment of its model.
        return String.join(" ", parts.stream().map(k -> k.partial == null ? "shaft"
                : k.partial.modelLocation().getPath().replaceAll(".*/", "")).toList());
    }

    /** Draws a level frame from the player's eye looking along yaw/pitch, then every registered GUI layer. */
    GuiGraphics frame(float yaw, float pitch) {
        // The main camera sits at the player's eye, with a perspective projection (1.2 rad field
        // of view, 16:9).
        Camera cam = mc.gameRenderer.getMainCamera();
        cam.setPosition(me.getEyePosition());
        cam.setRotation(yaw, pitch);
        NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS,
                new PoseStack(), new Matrix4f().perspective(1.2f, 16 / 9f, 0.05f, 1000), DeltaTracker.ONE, cam));
        GuiGraphics g = new GuiGraphics(mc, new MultiBufferSource.BufferSource());
        // Posting the registration event again yields the ordered layers, and each one renders
        // into the same graphics.
        for (var layer : host.modBus.post(new RegisterGuiLayersEvent()).layers) layer.layer().render(g, DeltaTracker.ONE);
        return g;
    }

    static List<String> texts(GuiGraphics g) { return g.texts.stream().map(GuiGraphics.Text::text).toList(); }

    @Test
    void clientWiring() {
        var renderers = host.modBus.post(new EntityRenderersEvent.RegisterRenderers());
        var ctx = new BlockEntityRendererProvider.Context();
        // Exactly two block entity renderers are registered: the beam's and the controller's.
        assertEquals(2, renderers.blockEntityRenderers.size());
        assertInstanceOf(TractorBeamRenderer.class, renderers.blockEntityRenderers.get(ModBlockEntities.TRACTOR_BEAM.get()).create(ctx));
        assertInstanceOf(LinkedMouseRenderer.class, renderers.blockEntityRenderers.get(ModBlockEntities.LINKED_MOUSE.get()).create(ctx));
        assertInstanceOf(StasisBoltRenderer.class, renderers.entityRenderers.get(ModEntities.STASIS_BOLT.get())
                .create(new EntityRendererProvider.Context(new EntityRenderDispatcher())));

        // Each menu type gets its own screen over the client's menu.
        var screens = host.modBus.post(new RegisterMenuScreensEvent()).screens;
        assertEquals(2, screens.size());
        place(ModItems.TRACTOR_BEAM.get(), BEAM);
        place(ModItems.LINKED_MOUSE.get(), MOUSE);
        assertInstanceOf(TractorBeamScreen.class, screen(screens, ModMenus.TRACTOR_BEAM.get(), BEAM));
        assertInstanceOf(LinkedMouseScreen.class, screen(screens, ModMenus.LINKED_MOUSE.get(), MOUSE));

        // The controller HUD sits right above the hotbar, the target and camera HUDs on top, in that order.
        assertEquals(List.of("minecraft:camera_overlays", "minecraft:crosshair", "minecraft:hotbar",
                "create_tractor_beams:linked_mouse_hud", "minecraft:chat", "minecraft:tab_list",
                "create_tractor_beams:beam_target_hud", "create_tractor_beams:beam_camera_hud"),
                host.modBus.post(new RegisterGuiLayersEvent()).layers.stream().map(e -> e.id().toString()).toList());
        // FREELOOK is the only key mapping registered.
        assertEquals(List.of(LinkedMouseClient.FREELOOK), host.modBus.post(new RegisterKeyMappingsEvent(mc.options)).mappings);
        // The mod container's config screen extension builds a ConfigurationScreen for this mod.
        var config = host.container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(host.container, null);
        assertSame(host.container, assertInstanceOf(ConfigurationScreen.class, config).mod);
        // The game-bus listeners are reached by the events the other tests post (client tick, input, level render, logout).
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    Object screen(Map<MenuType<?>, ScreenConstructor<?, ?>> screens, MenuType<?> type, BlockPos pos) {
        // The menu open data is just the block position, read by the client menu constructor; 1 is
        // the window id.
        var buf = new RegistryFriendlyByteBuf(cl.registryAccess());
        buf.writeBlockPos(pos);
        return ((ScreenConstructor) screens.get(type)).create(type.create(1, me.getInventory(), buf), me.getInventory(), Component.empty());
    }

    @Test
    void renderersDrawThePartsOfTheirState() {
        TractorBeamBlockEntity beam = place(ModItems.TRACTOR_BEAM.get(), BEAM);
        // The andesite casing use swaps the housing that part 1 is drawn from.
        use(AllBlocks.ANDESITE_CASING.get(), BEAM);
        use(ModItems.BEAM_CAMERA.get(), BEAM);
        place(ModItems.CREATIVE_STASIS_GUN.get(), GUN);
        place(ModItems.LINKED_MOUSE.get(), MOUSE);
        // At 192 RPM, 60 ticks powers the beam and makes it ready.
        beam.setSpeed(192);
        tick(60);
        List<Kept> parts = render(BEAM);
        assertEquals("shaft_half base band2 band3 slat_n0 slat_s0 slat_n1 slat_s1 slat_n2 slat_s2 slat_n3 slat_s3 slat_n4 slat_s4"
                + " shaft yoke barrel hinge_collar_w hinge_collar_e hinge_pin_w hinge_pin_e nozzle lens camera camera_lens camera_led", names(parts));
        assertSame(ModPartials.housing("andesite_casing")[ModPartials.BASE], parts.get(1).partial);
        // Part 16 is the barrel and part 21 the nozzle, so the nozzle sits 0.375 from the barrel.
        assertEquals(0.375f, parts.get(21).transforms.getTranslation(new Vector3f()).sub(parts.get(16).transforms.getTranslation(new Vector3f())).length(), 1e-4);
        parts = render(GUN);
        assertEquals("base_solid band2 band3 stasis_trim slat_n0 slat_s0 slat_n1 slat_s1 slat_n2 slat_s2 slat_n3 slat_s3 slat_n4 slat_s4"
                + " shaft yoke stasis_barrel hinge_collar_w hinge_collar_e hinge_pin_w hinge_pin_e stasis_nozzle stasis_core camera camera_lens camera_led", names(parts));
        // Part 0 of the creative stasis gun is the solid base from the creative housing.
        assertSame(ModPartials.housing("creative_casing")[ModPartials.BASE_SOLID], parts.get(0).partial);

        parts = render(MOUSE);
        // 18 keycaps come first, so the spacebar is part 18, the mouse buttons are parts 19 and
        // 20, the stick is 21 and the screen is 22.
        assertEquals("keycap ".repeat(18) + "spacebar mouse_left mouse_right stick screen", names(parts));
        assertEquals(0xFF22262C, parts.get(22).color); // no camera linked: screen off

        var buffers = new MultiBufferSource.BufferSource();
        new StasisBoltRenderer(new EntityRendererProvider.Context(new EntityRenderDispatcher()))
                .render(new StasisBoltEntity(ModEntities.STASIS_BOLT.get(), cl), 0, 1, new PoseStack(), buffers, 0);
        assertEquals(4, buffers.vertices(BeamRenderTypes.soft(StasisBoltRenderer.ORB))); // halo
        assertEquals(8, buffers.vertices(RenderType.beaconBeam(StasisBoltRenderer.ORB, true))); // core and heart
    }

    List<String> goggles(BlockPos pos) {
        List<Component> lines = new ArrayList<>();
        // The tooltip must report that it added lines. Each line is trimmed before comparing.
        assertTrue(((TractorBeamBlockEntity) cl.getBlockEntity(pos)).addToGoggleTooltip(lines, false));
        return lines.stream().map(c -> c.getString().strip()).toList();
    }

    @Test
    void gogglesReadTheClientCopy() throws Exception {
        TractorBeamBlockEntity beam = place(ModItems.TRACTOR_BEAM.get(), SIDE);
        use(ModItems.BEAM_CAMERA.get(), SIDE);
        place(ModItems.STASIS_GUN.get(), GUN);
        beam.setSpeed(192);
        // One tick is enough for the client copy to show the new speed's reach.
        tick(1);
        assertEquals(List.of("Tractor Beam:", "Reach: 40.0 blocks", "Lift capacity: 100", "Camera: off"), goggles(SIDE));
        assertEquals(List.of("Stasis Gun:", "Needs at least 128 RPM", "Reach: 30.0 blocks", "Freeze time by mass:",
                "Up to 160: 180 s", "Below 400: 60 s", "Heavier: up to 10 s", "Max mass: 1000", "Creatures: 5 s", "Ready to fire"), goggles(GUN));
        grab();
        // The creative beam's reach is 50, and the 27 held blocks show as 27.0 mass.
        assertEquals(List.of("Tractor Beam:", "Reach: 50.0 blocks", "Lift capacity: unlimited", "Holding: 27.0 mass", "Camera: off"), goggles(BEAM));
    }

    @Test
    void hudsDrawTargetsControllerAndCamera() throws Exception {
        grab();
        // Yaw -58 and pitch -36 look from the player's eye toward the held sub-level.
        GuiGraphics g = frame(-58, -36);
        assertEquals(List.of("Linked Mouse & Keyboard", "Esc: Exit   Z: Freelook", "5.8 m", "SUB-LEVEL 0", "Mass 27.0", "NORMAL"), texts(g));
        // The lit fill is the grab row on the controller HUD.
        assertTrue(g.fills.contains(new GuiGraphics.Fill(430, 498, 437, 501, 0xFF6CE0FF)), "grab row lit");
        assertTrue(g.fills.stream().anyMatch(f -> f.color() == 0xFF5CFF7A), "held: green box");

        me.setItemSlot(EquipmentSlot.HEAD, new ItemStack(AllItems.GOGGLES.get()));
        // C switches on the beam camera; the goggles let it take the view.
        NeoForge.EVENT_BUS.post(new InputEvent.Key(GLFW.GLFW_KEY_C, 0, GLFW.GLFW_PRESS, 0));
        tick(3);
        // The camera HUD lines come after the first six lines.
        assertEquals(List.of("TRACTOR BEAM CAM", "HOLDING at 5.9 m", "REACH 50 m"), texts(frame(-58, -36)).subList(6, 9));
        assertTrue(names(render(BEAM)).endsWith("slat_s4 shaft")); // no head drawn in front of its own camera
        List<Kept> mouse = render(MOUSE);
        // Part 19, the left mouse button, is lowered by 1/64 while held.
        assertEquals(-1 / 64f, mouse.get(19).transforms.m31(), 1e-6); // left button down
        // Part 22, the screen, is drawn at full brightness while viewing.
        assertEquals(0xF000F0, mouse.get(22).light); // screen lit while viewing
    }

    @Test
    void hudRules() throws Exception {
        // Too heavy for the beam alone: the team line and a warning in place of the weight class.
        ServerConfig.CREATIVE_MAX_CARRY_MASS.set(10.0);
        TractorBeamBlockEntity beam = grab();
        // Cover between the barrel and the load interrupts the tether; the player is frozen as well.
        BlockPos cover = BlockPos.containing(BeamClient.tipWorld(beam, 1).lerp(BeamClient.heldAnchorWorld(beam, 1), 0.5));
        // The cover goes on both sides so the client HUD and the server agree.
        for (Level l : new Level[] {sl, cl}) l.setBlockAndUpdate(cover, casing);
        StasisManager.get(sl).freezeEntity(sl, alex);
        tick(3);
        assertEquals(List.of("Stasis: 4.9 s", "5.8 m", "SUB-LEVEL 0", "Mass 27.0", "TOO HEAVY", "1 beams: only 10.0 capacity",
                "TETHER INTERRUPTED"), texts(frame(-58, -36)).subList(2, 9));
        // Off screen only the tether status is left, above the hotbar.
        GuiGraphics away = frame(120, 0);
        // Looking away, only the stasis and tether lines are left.
        assertEquals(List.of("Stasis: 4.9 s", "TETHER INTERRUPTED"), texts(away).subList(2, 4));
        // The tether line is drawn 72 pixels above the bottom of the screen.
        assertEquals(away.guiHeight() - 72, away.texts.get(3).y());
        // Frozen, the sub-level is let go; the cover hides it from the beam's aim, but goggles show its timer.
        var sub = (dev.ryanhcode.sable.sublevel.ServerSubLevel) SubLevelContainer.getContainer(sl).getAllSubLevels().get(0);
        StasisManager.get(sl).apply(sl, sub, 27, false);
        tick(2);
        // With the load let go and hidden by the cover, only three lines remain.
        assertEquals(3, texts(frame(-58, -36)).size());
        me.setItemSlot(EquipmentSlot.HEAD, new ItemStack(AllItems.GOGGLES.get()));
        // With goggles on, the frozen sub-level's stasis timer is shown.
        assertEquals("Stasis: 179.9 s", texts(frame(-58, -36)).get(3));
    }
}
