// Stand-in for Component, written for this project.
package net.minecraft.network.chat;

public interface Component extends FormattedText {
    static MutableComponent literal(String a0) { return null; }
    static MutableComponent translatable(String a0) { return null; }
    static MutableComponent translatable(String a0, Object... a1) { return null; }
    default MutableComponent copy() { return null; }
    default String getString() { return null; }
}
