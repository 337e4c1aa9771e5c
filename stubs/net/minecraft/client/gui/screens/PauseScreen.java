// Stand-in for PauseScreen, written for this project.
package net.minecraft.client.gui.screens;

public class PauseScreen extends Screen {
    public PauseScreen() {}
}
