// Stand-in for Minecraft's client, written for this project: one instance holding the client level, local player, options and the kept-output stand-ins.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.createmod.catnip.animation.AnimationTickHolder;
import net.createmod.catnip.outliner.Outliner;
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
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static Minecraft instance;

    public ClientLevel level;
    public LocalPlayer player;
    public Screen screen;
    public final Options options = new Options();
    public final Font font = new Font();
    public final GameRenderer gameRenderer = new GameRenderer();
    public final LevelRenderer levelRenderer = new LevelRenderer();
    public final MouseHandler mouseHandler = new MouseHandler();
    /** Set by a test to pause the game. */
    public boolean pause;
    private final Window window = new Window();
    private final SoundManager soundManager = new SoundManager();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final ClientPacketListener connection = new ClientPacketListener();
    private Entity cameraEntity;

    public static Minecraft getInstance() {
        // Created on first call here; vanilla's constructor sets the instance once, at startup.
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    /** Test helper: drops the instance, so the next getInstance() starts a fresh client. */
    public static void reset() {
        instance = null;
        AnimationTickHolder.reset();
    }

    /** One client tick: the client level's tick, sounds, animation ticks, ClientTickEvent.Post, then the outliner. */
    public void tick() {
        if (level != null && !pause) level.tick();
        soundManager.tick();
        if (!pause) AnimationTickHolder.tick();
        // Only Post is posted here; NeoForge also posts ClientTickEvent.Pre at the start of the
        // tick.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        Outliner.getInstance().tickOutlines();
    }

    public Entity getCameraEntity() { return cameraEntity != null ? cameraEntity : player; }
    public void setCameraEntity(Entity entity) { cameraEntity = entity; }
    /** Vanilla reads the player's connection: none without a player. */
    public ClientPacketListener getConnection() { return player == null ? null : connection; }
    public SoundManager getSoundManager() { return soundManager; }
    public Window getWindow() { return window; }
    public boolean isPaused() { return pause; }
    public RenderBuffers renderBuffers() { return renderBuffers; }

    public void setScreen(Screen next) {
        if (screen != null) screen.removed();
        screen = next;
        if (next != null) next.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
    }
}
