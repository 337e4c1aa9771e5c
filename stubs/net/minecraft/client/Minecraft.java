// Stand-in for Minecraft, written for this project.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.Entity;

public class Minecraft {
    public Font font;
    public GameRenderer gameRenderer;
    public ClientLevel level;
    public LevelRenderer levelRenderer;
    public MouseHandler mouseHandler;
    public Options options;
    public LocalPlayer player;
    public Screen screen;
    public Minecraft() {}
    public static Minecraft getInstance() { return null; }
    public Entity getCameraEntity() { return null; }
    public ClientPacketListener getConnection() { return null; }
    public SoundManager getSoundManager() { return null; }
    public Window getWindow() { return null; }
    public boolean isPaused() { return false; }
    public RenderBuffers renderBuffers() { return null; }
    public void setCameraEntity(Entity a0) {}
    public void setScreen(Screen a0) {}
}
