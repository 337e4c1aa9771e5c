// Stand-in for MutableComponent, written for this project.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    public MutableComponent() {}
    public MutableComponent append(Component a0) { return this; }
    public MutableComponent append(String a0) { return this; }
    public String getString() { return null; }
    public MutableComponent withStyle(ChatFormatting a0) { return this; }
}
