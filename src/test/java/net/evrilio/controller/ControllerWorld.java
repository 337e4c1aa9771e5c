package net.evrilio.controller;

import java.nio.file.Path;

import net.evrilio.TestHost;
import net.evrilio.client.LinkedMouseClient;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** A server level and its client copy with player Alex on both, a controller at POS placed on both sides. */
public abstract class ControllerWorld {
    public static final BlockPos POS = new BlockPos(0, 64, 0);
    /**
     * JUnit gives each test its own empty folder, so loadConfigs starts from default config files
     * and saves into a folder no other test sees.
     */
    @TempDir
    Path run;
    public ServerLevel sl;
    public ClientLevel cl;
    public ServerPlayer alex;
    public LocalPlayer me;

    @BeforeEach
    void world() {
        TestHost.boot().container.loadConfigs(run); // default configs
        sl = new ServerLevel(Level.OVERWORLD);
        cl = new ClientLevel(Level.OVERWORLD);
        alex = new ServerPlayer(sl, "Alex");
        // The client player carries alex's UUID, so packets sent from it count as Alex's on the
        // server.
        me = new LocalPlayer(cl, "Alex", alex.getUUID());
        for (Player p : new Player[] {alex, me}) {
            // Three blocks south of the controller's centre on both sides, within reach;
            // LinkedMouseTest moves Alex to z=9 to leave it.
            p.setPos(0.5, 64, 3.5);
            p.level().addFreshEntity(p);
        }
        // Client code reaches its level and player through the Minecraft singleton, so both are
        // set before any client-side use.
        Minecraft.getInstance().level = cl;
        Minecraft.getInstance().player = me;
    }

    @AfterEach
    void reset() {
        // Runs the client's logout handling so the next test does not start with a controller
        // still taken.
        LinkedMouseClient.onLoggingOut(null);
        Minecraft.reset();
        TestHost.boot().container.loadConfigs(run.resolve("fresh")); // the client config had been changed and saved
    }

    /** Places the item's block on the client, then on the server (whose sync reaches the client copy). */
    public LinkedMouseBlockEntity place(ItemLike item, BlockPos pos) {
        use(me, new ItemStack(item), pos);
        use(alex, new ItemStack(item), pos);
        // Null when the server placed no linked-mouse block entity at pos.
        return sl.getBlockEntity(pos) instanceof LinkedMouseBlockEntity be ? be : null;
    }

    /** The host's right-click with the stack in the main hand, on the player's side. */
    public static void use(Player p, ItemStack stack, BlockPos pos) {
        p.setItemInHand(InteractionHand.MAIN_HAND, stack);
        ServerPlayerGameMode.useItemOn(p, p.level(), stack, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    /** Alex right-clicks the controller bare-handed: the client half, then the server half. */
    public void click() {
        // Without this a second click inside the debounce window would be dropped.
        TestHost.clearToggleDebounce();
        use(me, ItemStack.EMPTY, POS);
        use(alex, ItemStack.EMPTY, POS);
    }
}
