/*
 * Tests for the linked-mouse controller, built on ControllerWorld's paired server and client
 * levels. Each test places a controller on both sides and then drives it as a player would:
 * right-clicks, NeoForge input events, ControllerInput packets and the binding screen's buttons.
 * Results are read back from several places: the server block entity (its user, key codes,
 * modifier and bindings), the POWERED block state, LinkedMouseClient's state on the client, and
 * the strength a tractor beam reads on its grab frequency. Each test starts from the fixture's new
 * levels, so no test depends on another's order.
 */
package net.evrilio.controller;

import static org.junit.jupiter.api.Assertions.*;

import net.evrilio.beam.BeamChannel;
import net.evrilio.beam.TractorBeamBlockEntity;
import net.evrilio.client.LinkedMouseClient;
import net.evrilio.client.screen.LinkedMouseScreen;
import net.evrilio.config.ClientConfig;
import net.evrilio.link.LinkUtil;
import net.evrilio.network.ModNetwork;
import net.evrilio.registry.ModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Issue 7: taking control of the linked mouse, who may hold it, binding its rows, creative presets. */
class LinkedMouseTest extends ControllerWorld {
    /**
     * A tractor beam spot four blocks east of POS; only the first test places a beam there.
     */
    static final BlockPos BEAM = new BlockPos(4, 64, 0);

    /**
     * Strength of the link signal at the beam's centre, on whichever frequency pair is bound to
     * its GRAB row. It reads 15 while Alex holds the left button and 0 once control ends.
     */
    int grab(TractorBeamBlockEntity beam) { // what the beam reads on its grab channel
        return LinkUtil.readStrength(sl, LinkUtil.worldCenter(sl, BEAM), beam.bindings.key(BeamChannel.GRAB.ordinal()));
    }

    @Test
    void takeControlDriveABeamAndLetGo() throws Exception {
        LinkedMouseBlockEntity be = place(ModItems.CREATIVE_TRACTOR_CONTROLLER.get(), POS);
        // The beam is used on the client copy first, then the server, the same order place()
        // follows. place() isn't reused here because it only returns a LinkedMouseBlockEntity.
        use(me, new ItemStack(ModItems.CREATIVE_TRACTOR_BEAM.get()), BEAM);
        use(alex, new ItemStack(ModItems.CREATIVE_TRACTOR_BEAM.get()), BEAM);
        TractorBeamBlockEntity beam = (TractorBeamBlockEntity) sl.getBlockEntity(BEAM);
        // Control is taken once both halves of the click have run: the client turns active, and
        // the server records Alex as user and powers the block.
        click();
        assertTrue(LinkedMouseClient.isActive());
        assertTrue(be.isUsedBy(alex));
        assertTrue(sl.getBlockState(POS).getValue(LinkedMouseBlock.POWERED));

        NeoForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(0, GLFW.GLFW_PRESS, 0));
        // One client tick after the left-button press, the beam already reads full strength.
        Minecraft.getInstance().tick();
        assertEquals(15, grab(beam));
        // ControllerAnim echoed the press to the client copy, whose left button goes down.
        Minecraft.getInstance().tick();
        assertTrue(((LinkedMouseBlockEntity) cl.getBlockEntity(POS)).buttonPress[0] > 0);

        // Escape ends control on the client. With no tick in between, it also clears the server
        // user, unpowers the block and drops the beam's signal to 0.
        NeoForge.EVENT_BUS.post(new InputEvent.Key(GLFW.GLFW_KEY_ESCAPE, 0, GLFW.GLFW_PRESS, 0));
        assertFalse(LinkedMouseClient.isActive());
        assertNull(be.user());
        assertFalse(sl.getBlockState(POS).getValue(LinkedMouseBlock.POWERED));
        assertEquals(0, grab(beam));
    }

    @Test
    void oneUserAtATimeWithinReach() throws Exception {
        LinkedMouseBlockEntity be = place(ModItems.CREATIVE_TRACTOR_CONTROLLER.get(), POS);
        click();
        ServerPlayer bob = new ServerPlayer(sl, "Bob");
        bob.setPos(0.5, 64, -3.5);
        sl.addFreshEntity(bob);
        for (int i = 0; i < 6; i++) sl.tick(); // past the toggle debounce
        use(bob, ItemStack.EMPTY, POS);
        assertTrue(be.isUsedBy(alex));
        // Bob's refused click leaves the holder unchanged and names Alex in Bob's first action-bar
        // message.
        assertEquals("Alex is using this controller", bob.actionBarMessages.get(0).getString());

        // Bob's client sends input for it: ignored.
        Minecraft.getInstance().player = new LocalPlayer(cl, "Bob", bob.getUUID());
        // The packet pairs a channel index array with a strength array; sent while the client
        // player is Bob, it changes nothing.
        PacketDistributor.sendToServer(new ModNetwork.ControllerInput(POS, new int[] {0}, new int[] {15}));
        assertEquals(0, be.transmitted(0));
        Minecraft.getInstance().player = me;
        // The same kind of packet from Alex, the holder, sets channel 0 to 15.
        PacketDistributor.sendToServer(new ModNetwork.ControllerInput(POS, new int[] {0, 48}, new int[] {15, 15}));
        assertEquals(15, be.transmitted(0));

        // Alex walks out of reach: the next tick lets go, and Bob may take it.
        alex.setPos(0.5, 64, 9);
        // Alex's z goes from 3.5 to 9, which is 8.5 blocks from the controller's centre. One
        // server tick is enough to drop him and zero what was transmitted.
        sl.tick();
        assertNull(be.user());
        assertEquals(0, be.transmitted(0));
        for (int i = 0; i < 6; i++) sl.tick();
        use(bob, ItemStack.EMPTY, POS);
        assertTrue(be.isUsedBy(bob));

        // Removing the block lets go on the client too.
        assertTrue(LinkedMouseClient.isActive());
        // Only the client copy loses the block here, yet that alone ends client-side control.
        cl.removeBlock(POS, false);
        assertFalse(LinkedMouseClient.isActive());
    }

    @Test
    void theBindingScreenSavesKeysModifierPageAndPairs() {
        LinkedMouseBlockEntity be = place(ModItems.LINKED_MOUSE.get(), POS);
        alex.setShiftKeyDown(true);
        use(alex, ItemStack.EMPTY, POS);
        // Alex's sneaking bare-hand use opens the binding menu on the server and its screen on the
        // client.
        LinkedMouseMenu menu = (LinkedMouseMenu) alex.containerMenu;
        LinkedMouseScreen screen = (LinkedMouseScreen) Minecraft.getInstance().screen;

        // Page tabs come first; page 2 holds key rows 18-27, each with its capture button.
        ((Button) screen.renderables.get(2)).onPress();
        assertEquals(2, menu.page());
        ((Button) screen.renderables.get(5)).onPress();
        assertEquals("Press a key...", screen.renderables.get(5).getMessage().getString());
        screen.keyPressed(GLFW.GLFW_KEY_G, 0, 0);
        // Key rows start at 18, so row 18's key lands in keyCodes[0].
        assertEquals(GLFW.GLFW_KEY_G, be.keyCodes[0]);
        ((Button) screen.renderables.get(5)).onPress();
        screen.keyPressed(GLFW.GLFW_KEY_ESCAPE, 0, 0); // cancels, keeps G, screen stays
        assertEquals(GLFW.GLFW_KEY_G, be.keyCodes[0]);
        assertSame(screen, Minecraft.getInstance().screen);
        ((Button) screen.renderables.get(5)).onPress();
        screen.keyPressed(GLFW.GLFW_KEY_BACKSPACE, 0, 0);
        // Backspace clears the binding to -1 instead of capturing it.
        assertEquals(-1, be.keyCodes[0]);

        // The modifier button on page 1 walks the detected buttons: right -> middle -> none (4-8 unseen).
        ((Button) screen.renderables.get(1)).onPress();
        ((Button) screen.renderables.get(5)).onPress();
        // Index 5 on page 1 is the modifier button, and its values are GLFW codes: middle is 2 and
        // none is -1.
        assertEquals(2, be.modifierButton);
        ((Button) screen.renderables.get(5)).onPress();
        assertEquals(-1, be.modifierButton);

        // Mouse button 4 shows as a row on page 0 once pressed.
        ((Button) screen.renderables.get(0)).onPress();
        assertFalse(me.containerMenu instanceof LinkedMouseMenu m && m.isRowShown(3));
        // The input event, not the screen, is what records button 3 in ClientConfig's detected
        // list, which the next assert reads back.
        NeoForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(3, GLFW.GLFW_PRESS, 0));
        assertTrue(((LinkedMouseMenu) me.containerMenu).isRowShown(3));
        assertEquals(java.util.List.of(3), ClientConfig.DETECTED_MOUSE_BUTTONS.get());

        // A ghost pair on the shown page is saved when the menu closes.
        menu.setCarried(new ItemStack(Items.LEVER, 3));
        // Slot 36 + 2 × 3 = 42 is the first of row 3's two frequency slots, as the bindings.get(3,
        // 0) check below confirms; the carried levers go in as a ghost item.
        menu.clicked(36 + 2 * 3, 0, ClickType.PICKUP, alex);
        alex.closeContainer();
        assertEquals(Items.LEVER, be.bindings.get(3, 0).getItem());
    }

    @Test
    void creativeControllersComeWithAPresetAndTakeADye() {
        LinkedMouseBlockEntity be = place(ModItems.CREATIVE_STASIS_CONTROLLER.get(), POS);
        // The preset: fire charge and purple dye on row 0, key C in keyCodes[0], and no modifier
        // button.
        assertEquals(Items.FIRE_CHARGE, be.bindings.get(0, 0).getItem());
        assertEquals(DyeItem.byColor(DyeColor.PURPLE), be.bindings.get(0, 1).getItem());
        assertEquals(GLFW.GLFW_KEY_C, be.keyCodes[0]);
        assertEquals(-1, be.modifierButton);
        // Using a red dye on the controller writes the dye into row 18's second slot. Row 0's
        // preset stays, row 1 stays unbound and nobody takes control.
        use(alex, new ItemStack(Items.RED_DYE), POS);
        assertEquals(Items.FIRE_CHARGE, be.bindings.get(0, 0).getItem());
        assertEquals(Items.RED_DYE, be.bindings.get(18, 1).getItem());
        assertFalse(be.bindings.isBound(1));
        assertNull(be.user());
    }
}
