// Stand-in for CommandContext, written for this project.
package com.mojang.brigadier.context;

public class CommandContext<S> {
    public CommandContext() {}
    public S getSource() { return null; }
}
