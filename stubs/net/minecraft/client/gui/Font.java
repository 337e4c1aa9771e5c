// Stand-in for Minecraft's Font, written for this project: text widths as a fixed-width approximation of 6 px per character (vanilla's common glyph plus spacing), 9 px lines.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) { return 6 * text.codePointCount(0, text.length()); }
    /**
     * Non-Component text measures 0, unlike vanilla.
     */
    public int width(FormattedText text) { return text instanceof Component c ? width(c.getString()) : 0; }
}
