// Stand-in for Font, written for this project.
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;

public class Font {
    public Font() {}
    public int width(FormattedText a0) { return 0; }
    public int width(String a0) { return 0; }
}
