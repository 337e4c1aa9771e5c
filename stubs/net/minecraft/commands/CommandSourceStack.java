// Stand-in for CommandSourceStack, written for this project.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;

public class CommandSourceStack {
    public CommandSourceStack() {}
    public boolean hasPermission(int a0) { return false; }
    public void sendFailure(Component a0) {}
    public void sendSuccess(Supplier<Component> a0, boolean a1) {}
}
