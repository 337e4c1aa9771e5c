/*
 * Builds a server level and its client copy, one player on each, and one sub-level, for the client
 * tests. The constructor reloads the default configs and resets the Minecraft singleton. It then
 * installs the client level and player and gives both players the same id and position. placeBeam
 * uses items on both levels, client first, and returns the client's block entity. tick runs the
 * client and then the server. The post, click and key helpers fire events on the NeoForge bus, and
 * frame renders one level stage. close logs out and leaves a client with no level.
 */
package net.evrilio.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.AllBlocks;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import net.evrilio.TestHost;
import net.evrilio.beam.TractorBeamBlockEntity;
import net.evrilio.registry.ModItems;
import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.joml.Matrix4f;
import org.joml.Quaterniond;
import org.joml.Vector3d;

/** A server level, its client copy, one player on both, default configs, a one-block sub-level at (0,64,6). */
public final class BeamClientRig {
    /**
     * The players stand at (2,64,0), between the beam and the controller. The beam faces south
     * toward the sub-level at z = 6.
     */
    public static final BlockPos BEAM = new BlockPos(0, 64, 1), CTL = new BlockPos(3, 64, 0);
    public final Minecraft mc;
    public final ServerLevel sl = new ServerLevel(Level.OVERWORLD);
    public final ClientLevel cl = new ClientLevel(Level.OVERWORLD);
    public final ServerPlayer sp = new ServerPlayer(sl, "Alex");
    public final LocalPlayer lp = new LocalPlayer(cl, "Alex", sp.getUUID());
    public final ServerSubLevel sub;

    public BeamClientRig() throws Exception {
        // A fresh temporary directory means the defaults are loaded, undoing config changes made
        // by earlier tests.
        TestHost.boot().container.loadConfigs(Files.createTempDirectory("client-rig"));
        // Reset before getInstance so each rig gets a fresh client.
        Minecraft.reset();
        mc = Minecraft.getInstance();
        mc.level = cl;
        mc.player = lp;
        lp.setId(sp.getId()); // the login hands the client its entity id
        for (Player p : new Player[] {sp, lp}) {
            p.setPos(2, 64, 0);
            // Each player joins its own level.
            p.level().addFreshEntity(p);
        }
        // A single andesite casing at local (0,0,0), posed at (0,64,6) with no rotation (identity
        // quaternion).
        sub = SubLevelContainer.getContainer(sl).add(Map.of(new BlockPos(0, 0, 0), AllBlocks.ANDESITE_CASING.get().defaultBlockState()),
                new Pose3d(new Vector3d(0, 64, 6), new Quaterniond()));
    }

    /** A creative beam facing south at BEAM and its creative controller at CTL, on both sides, the controller
     *  taken; returns the beam's client copy. */
    public TractorBeamBlockEntity placeBeam() {
        // Client level first, then server; on each side the controller goes down before the beam.
        for (Level l : new Level[] {cl, sl}) {
            // The controller is clicked on its top; the beam is clicked on a SOUTH face, which
            // makes it face south.
            use(l, new ItemStack(ModItems.CREATIVE_TRACTOR_CONTROLLER.get()), CTL, Direction.UP);
            use(l, new ItemStack(ModItems.CREATIVE_TRACTOR_BEAM.get()), BEAM, Direction.SOUTH);
        }
        // Clears TestHost's toggle debounce before the two bare-hand clicks that take the
        // controller.
        TestHost.clearToggleDebounce();
        // The client copy is clicked before the server.
        use(cl, ItemStack.EMPTY, CTL, Direction.UP);
        use(sl, ItemStack.EMPTY, CTL, Direction.UP);
        return (TractorBeamBlockEntity) cl.getBlockEntity(BEAM);
    }

    void use(Level level, ItemStack stack, BlockPos pos, Direction face) {
        // Picks the player that belongs to the given level.
        ServerPlayerGameMode.useItemOn(level == sl ? sp : lp, level, stack, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false));
    }

    /** Client tick, then server tick. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            // Client first, then server, on every iteration.
            mc.tick();
            sl.tick();
        }
    }

    /**
     * Returns the posted event, so callers can read isCanceled or the lists it collected.
     */
    public <T extends Event> T post(T e) { return NeoForge.EVENT_BUS.post(e); }

    /**
     * Action 1 is a press; no modifier keys.
     */
    public void click(int button, int action) { post(new InputEvent.MouseButton.Pre(button, action, 0)); }

    public void key(int key, int action) { post(new InputEvent.Key(key, 0, action, 0)); }

    /**
     * Keeps play order and repeats, so counting a sound with Collections.frequency gives the
     * number of times it played.
     */
    public List<SoundEvent> sounds() { return cl.playedSounds.stream().map(Level.PlayedSound::sound).toList(); }

    /** One level frame seen from {@code at}; returns the buffer source it drew into. */
    public MultiBufferSource.BufferSource frame(Vec3 at) {
        MultiBufferSource.BufferSource buffers = mc.renderBuffers().bufferSource();
        // Clears the flushed list first, so the returned buffers show only what this frame drew.
        buffers.flushed.clear();
        Camera camera = new Camera();
        camera.setPosition(at);
        // Posts only the AFTER_TRANSLUCENT_BLOCKS stage, with identity pose and projection.
        post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, new PoseStack(), new Matrix4f(),
                DeltaTracker.ONE, camera));
        return buffers;
    }

    /** Logs out, drops the client, and lets the static client state see no level. */
    public static void close() {
        // Logs out first, then resets the client. The two ticks run on the new instance, which has
        // no level.
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        Minecraft.reset();
        Minecraft.getInstance().tick();
        Minecraft.getInstance().tick();
    }
}
