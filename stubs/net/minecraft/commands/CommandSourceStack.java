// Stand-in for Minecraft's CommandSourceStack, written for this project: who runs a command, at what permission level, and where replies go.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final int permissionLevel;
    private final Consumer<Component> output;

    // The console (or any other non-player source): replies go to the output.
    public CommandSourceStack(int permissionLevel, Consumer<Component> output) {
        this.permissionLevel = permissionLevel;
        this.output = output;
    }

    // A player: replies are kept as the player's chat.
    public CommandSourceStack(ServerPlayer player, int permissionLevel) {
        this(permissionLevel, message -> player.displayClientMessage(message, false));
    }

    public boolean hasPermission(int level) { return permissionLevel >= level; }

    /**
     * allowLogging is ignored here; in Minecraft it also tells operators and the server log.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        output.accept(message.get());
    }

    public void sendFailure(Component message) {
        output.accept(message);
    }
}
