package net.evrilio.client;

import static org.junit.jupiter.api.Assertions.*;

import net.evrilio.config.ClientConfig;
import net.evrilio.controller.ControllerRows;
import net.evrilio.controller.ControllerWorld;
import net.evrilio.controller.LinkedMouseBlockEntity;
import net.evrilio.registry.ModItems;
import net.minecraft.client.Minecraft;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.client.event.CalculatePlayerTurnEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Issue 7: while in control, the mouse and bound keys become per-row strengths the server transmits. */
class LinkedMouseClientTest extends ControllerWorld {
    final Minecraft mc = Minecraft.getInstance();

    static <E extends Event> E post(E event) { return NeoForge.EVENT_BUS.post(event); }

    /**
     * The velocities are set before the event is posted, so the turn listeners see this move and
     * not the previous one.
     */
    CalculatePlayerTurnEvent turn(double dx, double dy) {
        mc.mouseHandler.xVelocity = dx;
        mc.mouseHandler.yVelocity = dy;
        return post(new CalculatePlayerTurnEvent(0.5, true));
    }

    /**
     * Posts a key event with scan code 0 and no modifiers. It returns the event so that a caller
     * can check whether it was cancelled.
     */
    static InputEvent.Key key(int key, int action) { return post(new InputEvent.Key(key, 0, action, 0)); }

    @Test
    void mouseAndKeysDriveTheRows() throws Exception {
        LinkedMouseBlockEntity be = place(ModItems.CREATIVE_TRACTOR_CONTROLLER.get(), POS); // modifier: right button
        click();
        ClientConfig.MOUSE_SENSITIVITY.set(2.0);
        ClientConfig.SCROLL_PULSE_TICKS.set(3);

        // Movement, scaled by the sensitivity and capped at 15; the camera doesn't turn.
        assertEquals(-1 / 3.0, turn(3, -20).getMouseSensitivity());
        // With sensitivity 2, dx 3 gives 6 on MOVE_RIGHT. dy -20 gives 40 upward, which is capped
        // to 15 on MOVE_UP.
        mc.tick();
        assertEquals(6, be.transmitted(ControllerRows.MOVE_RIGHT));
        assertEquals(15, be.transmitted(ControllerRows.MOVE_UP));
        assertEquals(0, be.transmitted(ControllerRows.MOVE_LEFT));
        // A move lasts one tick only: with no new movement the row drops back to 0.
        mc.tick();
        assertEquals(0, be.transmitted(ControllerRows.MOVE_RIGHT));

        // Holding the modifier button moves the mouse onto the modified rows; vanilla never sees the press.
        assertTrue(post(new InputEvent.MouseButton.Pre(1, GLFW.GLFW_PRESS, 0)).isCanceled());
        turn(-1, 0);
        mc.tick();
        // dx -1 times sensitivity 2 gives 2, and it lands on the modified row instead of the plain
        // one.
        assertEquals(2, be.transmitted(ControllerRows.MOD_MOVE_LEFT));
        assertEquals(0, be.transmitted(ControllerRows.MOVE_LEFT));

        // A scroll notch holds its row for scrollPulseTicks ticks.
        assertTrue(post(new InputEvent.MouseScrollingEvent(0, -1)).isCanceled());
        // SCROLL_PULSE_TICKS was set to 3, so the notch holds 15 for exactly three ticks and is
        // gone on the fourth.
        for (int i = 0; i < 3; i++) {
            mc.tick();
            assertEquals(15, be.transmitted(ControllerRows.SCROLL_DOWN));
        }
        mc.tick();
        assertEquals(0, be.transmitted(ControllerRows.SCROLL_DOWN));

        // A bound key (W, row 20) lights its row and is taken from vanilla's walk mapping.
        mc.options.keyUp.setDown(true);
        key(GLFW.GLFW_KEY_W, GLFW.GLFW_PRESS);
        mc.tick();
        assertEquals(15, be.transmitted(ControllerRows.KEY_FIRST + 2));
        assertFalse(mc.options.keyUp.isDown());
        key(GLFW.GLFW_KEY_W, GLFW.GLFW_RELEASE);
        mc.tick();
        assertEquals(0, be.transmitted(ControllerRows.KEY_FIRST + 2));

        // Freelook (toggle mode): the mouse turns the camera again and drives no row.
        ClientConfig.FREELOOK_TOGGLE.set(true);
        // Freelook toggle is switched on first, so one press of Z is enough to turn freelook on.
        key(GLFW.GLFW_KEY_Z, GLFW.GLFW_PRESS);
        // 0.5 is the value the event was built with, so in freelook the sensitivity passes through
        // unchanged.
        assertEquals(0.5, turn(5, 0).getMouseSensitivity());
        mc.tick();
        assertEquals(0, be.transmitted(ControllerRows.MOD_MOVE_RIGHT));
    }
}
