// Stand-in for NeoForge's ConfigurationScreen, written for this project: keeps the mod whose configs it would list and the screen to return to.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;

/**
 * Shows no config entries, unlike NeoForge's screen, which lists the mod's configs.
 */
public class ConfigurationScreen extends Screen {
    public final ModContainer mod;
    public final Screen parent;

    public ConfigurationScreen(ModContainer mod, Screen parent) {
        super(Component.translatable("neoforge.configuration.uitext.title", mod.getModId()));
        this.mod = mod;
        this.parent = parent;
    }

    @Override
    public void onClose() { minecraft.setScreen(parent); }
}
