// Stand-in for ConfigurationScreen, written for this project.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

public class ConfigurationScreen extends Screen {
    public ConfigurationScreen() {}
    public ConfigurationScreen(ModContainer a0, Screen a1) {}
}
