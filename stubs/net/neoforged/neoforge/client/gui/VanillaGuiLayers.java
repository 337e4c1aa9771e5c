// Stand-in for VanillaGuiLayers, written for this project.
package net.neoforged.neoforge.client.gui;

import net.minecraft.resources.ResourceLocation;

public final class VanillaGuiLayers {
    public static ResourceLocation CROSSHAIR;
    public static ResourceLocation HOTBAR;
    public VanillaGuiLayers() {}
}
