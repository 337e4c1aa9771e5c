// Stand-in for FormattedText, written for this project.
package net.minecraft.network.chat;

public interface FormattedText {
}
