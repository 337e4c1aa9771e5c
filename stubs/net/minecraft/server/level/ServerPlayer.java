// Stand-in for Minecraft's ServerPlayer, written for this project: opens menus here and on the local client player that stands for it.
package net.minecraft.server.level;

import java.util.OptionalInt;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);
    public final MinecraftServer server = new MinecraftServer();
    private int containerCounter;

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }

    /** Builds the server menu, then the client's from the extra data through the menu type's factory, and its screen. */
    @Override
    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
        if (containerMenu != null) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        containerMenu = menu;
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(level().registryAccess());
        extraDataWriter.accept(buf);
        LocalPlayer client = clientPlayer();
        if (client != null) {
            // The client menu is built here at once from this buffer; in the game it is built
            // later, when the open-screen packet reaches the client.
            client.containerMenu = menu.getType().create(containerCounter, client.getInventory(), buf);
            MenuScreens.open(client.containerMenu, client.getInventory(), provider.getDisplayName());
        }
        return OptionalInt.of(containerCounter);
    }

    /** Closes the menu, and the local client player's copy of it with its screen. */
    @Override
    public void closeContainer() {
        AbstractContainerMenu menu = containerMenu;
        super.closeContainer();
        LocalPlayer client = clientPlayer();
        if (menu != null && client != null && client.containerMenu != null
                && client.containerMenu.containerId == menu.containerId) {
            client.closeContainer();
            Minecraft.getInstance().setScreen(null);
        }
    }

    private LocalPlayer clientPlayer() {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer p = mc == null ? null : mc.player;
        return p != null && p.getUUID().equals(getUUID()) ? p : null;
    }
}
