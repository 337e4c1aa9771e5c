package net.evrilio.client;

import com.simibubi.create.foundation.utility.ControlsUtil;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.evrilio.config.ClientConfig;
import net.evrilio.controller.ControllerRows;
import net.evrilio.controller.LinkedMouseBlockEntity;
import net.evrilio.network.ModNetwork;
import net.evrilio.registry.ModSounds;
import net.evrilio.util.SableDistance;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.neoforged.neoforge.client.event.CalculatePlayerTurnEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

/**
 * Client half of the Linked Mouse Controller: input capture while a controller is active.
 *
 * <p>While active, mouse movement, mouse buttons, scroll and the controller's bound keys are captured
 * and the matching vanilla key mappings are force-released. Each tick the state is encoded into 48
 * rows of 0–15 strength and only the rows that changed since the last send go to the server.
 * Only one controller can be active at a time (starting another ends the first).
 */
public final class LinkedMouseClient {

    /** Extra mouse buttons 3..7 are tracked by detection. */
    private static final int FIRST_BUTTON = 3;
    /**
     * Buttons 0–2 are always treated as present; only 3..7 go through detection and the HUD
     * filter.
     */
    private static final int LAST_BUTTON = 7;

    @Nullable private static BlockPos activePos;
    private static int graceTicks;

    /** Mouse deltas accumulated by the turn event since the last tick. */
    private static double accumulatedX, accumulatedY;

    private static final boolean[] buttons = new boolean[ControllerRows.MOUSE_BUTTONS];
    private static int scrollUpTicks, scrollDownTicks;
    private static final IntOpenHashSet keysDown = new IntOpenHashSet();
    /**
     * Last row values sent to the server; a row goes out only when current differs, so zeroing
     * both on reset makes the next session start from all-off on both sides.
     */
    private static final int[] lastSent = new int[ControllerRows.ROWS];
    private static final int[] current = new int[ControllerRows.ROWS];
    /** Hold-modifier state, refreshed every tick; also read by the HUD. */
    private static boolean modifierHeld;

    private LinkedMouseClient() {}

    public static boolean isActive() {
        return activePos != null;
    }

    @Nullable
    public static BlockPos activePos() {
        return activePos;
    }

    /**
     * Toggles control of this controller: ends it if it is the active one, starts it otherwise.
     */
    public static void toggle(BlockPos pos) {
        long now = System.currentTimeMillis();
        // Two toggles within 300 ms are dropped, so one use action that arrives twice does not
        // start and immediately stop.
        if (now - lastToggleTime < 300) return; // debounce repeated toggles
        lastToggleTime = now;
        if (pos.equals(activePos)) {
            stop(false);
        } else {
            start(pos);
        }
    }

    private static long lastToggleTime = 0;

    /**
     * Force-releases the use/attack/pick-block mappings and drains their queued clicks so none of
     * them fire while the controller is active.
     */
    private static void releaseVanillaMouseKeys() {
        var options = Minecraft.getInstance().options;
        KeyMapping[] mouseKeys = {options.keyUse, options.keyAttack, options.keyPickItem};
        for (KeyMapping key : mouseKeys) {
            while (key.consumeClick()) {
                // swallow queued presses
            }
            key.setDown(false);
        }
    }

    private static void start(BlockPos pos) {
        if (activePos != null) {
            // Starting a new controller ends the old one and tells the server, so at most one is
            // active.
            stop(true);
        }
        reset();
        // Releasing all mappings first keeps keys held on entry (such as movement) from staying
        // down for the whole session.
        KeyMapping.releaseAll();
        releaseVanillaMouseKeys();
        activePos = pos.immutable();
        // Grace period before the "used by" check in onClientTick applies.
        graceTicks = 20;
    }

    public static void stopIfActive(BlockPos pos, boolean notifyServer) {
        if (pos.equals(activePos)) {
            stop(notifyServer);
        }
    }

    /** @param notifyServer whether to send a stop packet to the server. */
    private static void stop(boolean notifyServer) {
        if (activePos == null) {
            return;
        }
        // Stops during logout or disconnect have no connection, so the packet is skipped rather
        // than sent into nothing.
        if (notifyServer && Minecraft.getInstance().getConnection() != null) {
            PacketDistributor.sendToServer(new ModNetwork.ControllerStop(activePos));
        }
        // activePos is cleared before reset() so isFreelook and the input handlers see the session
        // as ended.
        activePos = null;
        reset();
        var player = Minecraft.getInstance().player;
        if (player != null) {
            player.displayClientMessage(Component.translatable("create_tractor_beams.controller.stop"), true);
        }
    }

    private static void reset() {
        accumulatedX = accumulatedY = 0;
        Arrays.fill(buttons, false);
        scrollUpTicks = scrollDownTicks = 0;
        keysDown.clear();
        Arrays.fill(lastSent, 0);
        Arrays.fill(current, 0);
        // Freelook does not carry over into a new session.
        modifierHeld = false;
        freelookToggled = false;
    }

    /**
     * The freelook key (default 'Z'). While freelook is on, mouse movement goes to vanilla turning
     * instead of the controller. Depending on config it is a toggle or a hold key.
     */
    public static final KeyMapping FREELOOK = new KeyMapping("key.create_tractor_beams.freelook",
            GLFW.GLFW_KEY_Z, "key.categories.create_tractor_beams");

    /** Toggle-mode latch: flipped once per key press. */
    private static boolean freelookToggled;

    public static boolean isFreelook() {
        // Freelook only applies while a controller is active and the beam camera is not being
        // viewed.
        if (activePos == null || BeamCameraClient.isViewing()) return false;
        boolean toggle = false;
        // The config may not be loaded yet; any failure falls back to hold mode.
        try { toggle = ClientConfig.FREELOOK_TOGGLE.get(); } catch (Throwable ignored) {}
        return toggle ? freelookToggled : FREELOOK.isDown();
    }

    @Nullable
    public static LinkedMouseBlockEntity activeController() {
        return controller();
    }

    @Nullable
    private static LinkedMouseBlockEntity controller() {
        Minecraft mc = Minecraft.getInstance();
        return activePos != null && mc.level != null
                && mc.level.getBlockEntity(activePos) instanceof LinkedMouseBlockEntity be ? be : null;
    }

    public static void onTurnPlayer(CalculatePlayerTurnEvent event) {
        if (!isActive()) {
            return;
        }
        if (isFreelook()) return; // freelook leaves the mouse to vanilla turning
        // Accumulated, because several turn events can land between two ticks.
        var mc = Minecraft.getInstance();
        accumulatedX += mc.mouseHandler.getXVelocity();
        accumulatedY += mc.mouseHandler.getYVelocity();
        // A sensitivity of -1/3 gives vanilla's turn formula a zero multiplier ((s*0.6+0.2)=0), so
        // the camera stays still while the deltas go to the controller.
        event.setMouseSensitivity(-1.0 / 3.0);
        event.setCinematicCameraEnabled(false);
    }

    public static void onMouseButton(InputEvent.MouseButton.Pre event) {
        int button = event.getButton();
        // Remember extra mouse buttons the device actually has.
        if (event.getAction() == GLFW.GLFW_PRESS && button >= FIRST_BUTTON && button <= LAST_BUTTON) {
            detectMouseButton(button);
        }
        if (isActive() && Minecraft.getInstance().screen == null) {
            // Buttons outside 0..7 are not stored but their presses are still cancelled.
            if (button >= 0 && button < buttons.length) {
                if (event.getAction() == GLFW.GLFW_PRESS) {
                    buttons[button] = true;
                } else if (event.getAction() == GLFW.GLFW_RELEASE) {
                    buttons[button] = false;
                }
            }
            // Presses are swallowed so vanilla never sees them; releases pass through.
            if (event.getAction() == GLFW.GLFW_PRESS) {
                event.setCanceled(true);
            }
        }
    }

    public static void onScroll(InputEvent.MouseScrollingEvent event) {
        if (!isActive() || Minecraft.getInstance().screen != null) {
            return;
        }
        double dy = event.getScrollDeltaY();
        // Scroll up pulses the scroll-up row, scroll down the scroll-down row, never both. Larger
        // deltas add more ticks, capped at pulse × 3.
        int pulse = ClientConfig.SCROLL_PULSE_TICKS.get();
        // Any nonzero delta counts as at least one notch; e.g. dy=2.4 gives n=2, and with pulse=4
        // adds 8 ticks, capped at 12.
        int n = Math.max(1, (int) Math.round(Math.abs(dy)));
        int cap = pulse * 3;
        if (dy > 0) {
            // The opposite direction is cleared so the two scroll rows are never on at the same
            // time.
            scrollDownTicks = 0;
            scrollUpTicks = Math.min(cap, scrollUpTicks + pulse * n);
        } else if (dy < 0) {
            scrollUpTicks = 0;
            scrollDownTicks = Math.min(cap, scrollDownTicks + pulse * n);
        }
        event.setCanceled(true);
    }

    public static void onKey(InputEvent.Key event) {
        if (!isActive()) {
            return;
        }
        var mc = Minecraft.getInstance();
        int key = event.getKey();

        // Escape stops the interaction and closes the pause screen if it opened.
        if (key == GLFW.GLFW_KEY_ESCAPE && event.getAction() == GLFW.GLFW_PRESS) {
            stop(true);
            if (mc.screen instanceof PauseScreen) {
                mc.setScreen(null);
            }
            return;
        }

        if (mc.screen != null) {
            return;
        }

        // Freelook key: flips the toggle latch on press and is never tracked as a controller key.
        if (FREELOOK.matches(key, event.getScanCode())) {
            if (event.getAction() == GLFW.GLFW_PRESS) freelookToggled = !freelookToggled;
            // Removing the key also clears any earlier press, so the freelook key never lights a
            // controller row.
            keysDown.remove(key);
            return;
        }

        if (event.getAction() == GLFW.GLFW_PRESS) {
            keysDown.add(key);
        } else if (event.getAction() == GLFW.GLFW_RELEASE) {
            keysDown.remove(key);
        }

        // Release vanilla mappings for keys bound on the controller and for Create's control keys,
        // so e.g. a bound W does not also walk the player.
        LinkedMouseBlockEntity mouse = controller();
        boolean bound = false;
        if (mouse != null) {
            for (int code : mouse.keyCodes) {
                if (code == key) {
                    bound = true;
                    break;
                }
            }
        }
        // Only mappings that match this key are released; unbound keys keep their vanilla action.
        for (var binding : mc.options.keyMappings) {
            boolean isControl = ControlsUtil.getControls().contains(binding);
            if ((bound || isControl) && binding.matches(key, event.getScanCode())) {
                while (binding.consumeClick()) {}
                binding.setDown(false);
            }
        }
    }

    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        // No stop packet and no chat message here; the connection is going away.
        activePos = null;
        reset();
    }

    /** Records a newly seen mouse button in the config; no-op once known. */
    private static void detectMouseButton(int button) {
        try {
            List<? extends Integer> current = ClientConfig.DETECTED_MOUSE_BUTTONS.get();
            if (current.contains(button)) {
                return;
            }
            // The config value is copied, extended and sorted before set(), so the stored list
            // stays ascending without duplicates.
            List<Integer> updated = new ArrayList<>(current);
            updated.add(button);
            updated.sort(Integer::compare);
            ClientConfig.DETECTED_MOUSE_BUTTONS.set(updated);
            ClientConfig.SPEC.save();
        } catch (Throwable ignored) {
            // config not available — ignored, retried on the next press.
        }
    }

    /** Whether {@code button} has been seen at least once (0–2 always count as detected). */
    public static boolean isMouseButtonDetected(int button) {
        // Buttons 0–2 always count; config errors count higher buttons as undetected.
        if (button < FIRST_BUTTON) return true;
        try {
            return ClientConfig.DETECTED_MOUSE_BUTTONS.get().contains(button);
        } catch (Throwable t) { return false; }
    }

    public static void onClientTick(ClientTickEvent.Post event) {
        if (!isActive()) {
            return;
        }
        var mc = Minecraft.getInstance();
        var player = mc.player;
        var mouse = controller();
        if (player == null || mc.level == null || mouse == null) {
            stop(false); // no player, level or controller any more
            return;
        }

        // Done every tick because vanilla can set these mappings down again between events.
        releaseVanillaMouseKeys();

        if (graceTicks > 0) {
            graceTicks--;
        } else if (!mouse.isUsedBy(player)) {
            // The server no longer considers us the user.
            stop(false);
            return;
        }

        // Any screen opening ends the interaction.
        if (mc.screen != null) {
            stop(true);
            return;
        }
        // Out of range (8 blocks).
        if (SableDistance.distanceSq(mc.level, player.getEyePosition(), activePos) > LinkedMouseBlockEntity.USE_RANGE * LinkedMouseBlockEntity.USE_RANGE) {
            stop(true);
            return;
        }

        for (int i = 0; i < ControllerRows.MOUSE_BUTTONS; i++) {
            // Rows 0–7 are mouse buttons, 8–9 scroll up and down, 10–17 the two movement blocks,
            // 18–47 the 30 key slots.
            current[i] = buttons[i] ? 15 : 0;
        }
        // Scroll rows stay on while their tick counters run down.
        current[ControllerRows.SCROLL_UP] = scrollUpTicks > 0 ? 15 : 0;
        current[ControllerRows.SCROLL_DOWN] = scrollDownTicks > 0 ? 15 : 0;
        // Decrementing after reading means a counter of 3 keeps its row on for exactly 3 ticks.
        if (scrollUpTicks > 0) scrollUpTicks--;
        if (scrollDownTicks > 0) scrollDownTicks--;

        double sens = ClientConfig.MOUSE_SENSITIVITY.get();
        double dx = accumulatedX * sens;
        double dy = accumulatedY * sens;
        // Honor vanilla's invert-mouse option.
        if (mc.options.invertYMouse().get()) {
            dy = -dy;
        }
        // Deltas are cleared only after use, so movement from several turn events is summed into
        // this tick.
        accumulatedX = accumulatedY = 0;
        // While the modifier button is held the mouse rows move from block 10–13 to block 14–17;
        // the other block is zeroed.
        int yawNeg = strength(-dx), yawPos = strength(dx), pitNeg = strength(-dy), pitPos = strength(dy);
        int mod = mouse.modifierButton;
        modifierHeld = mod >= 0 && mod < buttons.length && buttons[mod];
        int moveBase = modifierHeld ? ControllerRows.MOD_MOVE_LEFT : ControllerRows.MOVE_LEFT;
        int idleBase = modifierHeld ? ControllerRows.MOVE_LEFT : ControllerRows.MOD_MOVE_LEFT;
        current[moveBase] = yawNeg;
        current[moveBase + 1] = yawPos;
        current[moveBase + 2] = pitNeg;
        current[moveBase + 3] = pitPos;
        // The inactive block is zeroed so switching the modifier releases the old rows in the same
        // send.
        for (int i = 0; i < 4; i++) current[idleBase + i] = 0;
        for (int i = 0; i < ControllerRows.KEY_COUNT; i++) {
            int code = mouse.keyCodes[i];
            // A key code below zero marks an empty slot and never lights its row.
            current[ControllerRows.KEY_FIRST + i] = code >= 0 && keysDown.contains(code) ? 15 : 0;
        }

        // Send only the rows that changed, as parallel index/value arrays.
        int changed = 0;
        for (int i = 0; i < ControllerRows.ROWS; i++) {
            if (current[i] != lastSent[i]) changed++;
        }
        if (changed == 0) {
            return;
        }

        int[] idx = new int[changed];
        int[] val = new int[changed];
        int k = 0;
        for (int i = 0; i < ControllerRows.ROWS; i++) {
            if (current[i] == lastSent[i]) continue;
            idx[k] = i;
            val[k++] = current[i];
            // Click sound on the rising edge of a bound mouse button or key row.
            if (val[k - 1] > 0 && lastSent[i] == 0 && (i < ControllerRows.MOUSE_BUTTONS || ControllerRows.isKeyRow(i)) && mouse.bindings.isBound(i)) {
                mc.level.playLocalSound(activePos, ModSounds.CONTROLLER_CLICK.get(),
                        SoundSource.BLOCKS, 0.35f, 0.9f + mc.level.random.nextFloat() * 0.2f, false);
            }
            // lastSent is updated row by row while the arrays are built, so the rising-edge test
            // above sees the previous value.
            lastSent[i] = current[i];
        }

        PacketDistributor.sendToServer(new ModNetwork.ControllerInput(activePos, idx, val));
    }

    /** Maps a scaled mouse movement to a 0–15 strength. */
    private static int strength(double moveUnits) {
        if (moveUnits <= 0) {
            return 0;
        }
        // Always rounds up; e.g. 0.2 → 1 and 20.0 → 15.
        return Math.min(15, (int) Math.ceil(moveUnits));
    }

    public static void renderHud(GuiGraphics graphics, DeltaTracker deltaTracker) {
        if (!isActive()) {
            return;
        }
        var mc = Minecraft.getInstance();
        if (mc.options.hideGui) {
            return;
        }
        var font = mc.font;
        int screenW = graphics.guiWidth();
        int baseY = graphics.guiHeight() - 68;

        var title = Component.translatable("create_tractor_beams.controller.hud.title");
        var hints = Component.translatable("create_tractor_beams.controller.hud.exit")
                .append("   ")
                .append(Component.translatable("create_tractor_beams.controller.hud.freelook",
                        FREELOOK.getTranslatedKeyMessage()));
        int width = Math.max(font.width(title), font.width(hints)) + 16;
        int left = (screenW - width) / 2;

        graphics.fill(left, baseY - 4, left + width, baseY + 22, 0x90281C10);
        graphics.fill(left, baseY - 4, left + width, baseY - 3, 0xFFC9A14A); // top rule
        graphics.drawCenteredString(font, title, screenW / 2, baseY, 0xFFE8C77A);
        graphics.drawCenteredString(font, hints, screenW / 2, baseY + 11, 0xFFB8B0A0);

        if (isFreelook()) {
            graphics.drawCenteredString(font, Component.translatable("create_tractor_beams.controller.hud.freelook_on"), screenW / 2, baseY - 14, 0xFFFFD23C);
        } else if (modifierHeld) {
            graphics.drawCenteredString(font, Component.translatable("create_tractor_beams.controller.hud.rotate"), screenW / 2, baseY - 14, 0xFF6CE0FF);
        }

        // Indicators for the first 10 rows (mouse buttons and scroll). Buttons 3–7 are shown only
        // once detected; lit while the row is on.
        int y = baseY + 26;
        int n = 10;
        int startX = screenW / 2 - n * 5;
        for (int i = 0; i < n; i++) {
            if (i < FIRST_BUTTON || i > LAST_BUTTON || isMouseButtonDetected(i)) {
                // Indicators show lastSent, the values the server was last sent, not the live
                // input.
                graphics.fill(startX + i * 10, y, startX + i * 10 + 7, y + 3, lastSent[i] > 0 ? 0xFF6CE0FF : 0xFF3A3328);
            }
        }
    }

}
