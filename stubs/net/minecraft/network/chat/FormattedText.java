// Stand-in for Minecraft's FormattedText, written for this project: text that can be read as a plain string.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
