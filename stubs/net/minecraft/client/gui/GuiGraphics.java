// Stand-in for Minecraft's GuiGraphics, written for this project: keeps the text, fills and tooltips it is asked to draw, at their screen positions.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import org.joml.Vector3f;

/**
 * Records text, fills and tooltips in screen coordinates instead of drawing them, and ignores the
 * buffer source that vanilla draws into.
 */
public class GuiGraphics {
    public record Text(String text, int x, int y, int color) {}
    public record Fill(int x0, int y0, int x1, int y1, int color) {}
    public record Tooltip(String text, int x, int y) {}

    public final List<Text> texts = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();
    public final List<Tooltip> tooltips = new ArrayList<>();
    private final Minecraft minecraft;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource buffers) { this.minecraft = minecraft; }

    public int guiWidth() { return minecraft.getWindow().getGuiScaledWidth(); }
    public int guiHeight() { return minecraft.getWindow().getGuiScaledHeight(); }
    public PoseStack pose() { return pose; }

    /** A GUI position through the current pose. */
    private Vector3f at(float x, float y) { return pose.last().pose().transformPosition(x, y, 0, new Vector3f()); }

    public void fill(int x0, int y0, int x1, int y1, int color) {
        Vector3f a = at(Math.min(x0, x1), Math.min(y0, y1)), b = at(Math.max(x0, x1), Math.max(y0, y1));
        fills.add(new Fill(Math.round(a.x), Math.round(a.y), Math.round(b.x), Math.round(b.y), color));
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        Vector3f p = at(x, y);
        texts.add(new Text(text, Math.round(p.x), Math.round(p.y), color));
        return x + font.width(text) + (shadow ? 1 : 0);
    }

    /**
     * Keeps only the plain string, dropping the component's own styling, which vanilla draws.
     */
    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        return drawString(font, text.getString(), x, y, color, shadow);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        String s = text.getString();
        drawString(font, s, x - font.width(s) / 2, y, color, true);
    }

    public void renderTooltip(Font font, Component text, int mouseX, int mouseY) {
        tooltips.add(new Tooltip(text.getString(), mouseX, mouseY));
    }
}
