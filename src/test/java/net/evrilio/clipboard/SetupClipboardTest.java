/*
 * Checks that using Create's clipboard on a tractor beam or controller copies its setup, pastes it
 * onto a block of the same type, refuses other types and is cleared by sneak-use. Each click
 * cancels the block's own use and reports through the action bar, and the clipboard's tooltip
 * shows what it holds. One clipboard stack is used for every click in a test, so what one click
 * stores is what the next reads.
 */
package net.evrilio.clipboard;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.simibubi.create.AllBlocks;
import net.evrilio.TestHost;
import net.evrilio.beam.BeamWorld;
import net.evrilio.beam.TractorBeamBlockEntity;
import net.evrilio.controller.LinkedMouseBlockEntity;
import net.evrilio.link.FrequencyBindings;
import net.evrilio.registry.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Issue 4, job 8: Create's clipboard copies a beam's or controller's setup and pastes it onto the same type. */
class SetupClipboardTest {
    /**
     * A is the source, B a block of the same type to paste onto, and C one of another type that
     * must refuse.
     */
    static final BlockPos A = new BlockPos(0, 1, 0), B = new BlockPos(2, 1, 0), C = new BlockPos(-2, 1, 0);
    final BeamWorld w = new BeamWorld();
    final ItemStack clipboard = new ItemStack(AllBlocks.CLIPBOARD.get());

    @BeforeAll
    static void boot() {
        TestHost.boot(); // as the client, whose setup joins the tooltip listener
    }

    private String click(BlockPos pos) {
        // CONSUME shows the clipboard handled the click.
        assertEquals(InteractionResult.CONSUME, w.use(clipboard, pos));
        assertNull(w.player.containerMenu); // cancelled: the block's own use never ran
        // Returns the newest action bar message, the one this click sent.
        return w.player.actionBarMessages.get(w.player.actionBarMessages.size() - 1).getString();
    }

    private List<String> tooltip() {
        List<Component> lines = new ArrayList<>();
        // The event starts with an empty list; the clipboard's lines appear only if the listener
        // added them.
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(clipboard, w.player, lines));
        return lines.stream().map(Component::getString).toList();
    }

    /**
     * Walks the expected bindings' slot count and compares the item bound in each slot.
     */
    private static void assertSameRows(FrequencyBindings expected, FrequencyBindings actual) {
        for (int slot = 0; slot < expected.slots(); slot++)
            assertEquals(expected.getSlot(slot).getItem(), actual.getSlot(slot).getItem(), "slot " + slot);
    }

    @Test
    void theClipboardCopiesPastesRefusesAndClears() {
        TractorBeamBlockEntity from = w.place(ModItems.CREATIVE_TRACTOR_BEAM.get(), A);
        TractorBeamBlockEntity to = w.place(ModItems.TRACTOR_BEAM.get(), B);
        TractorBeamBlockEntity gun = w.place(ModItems.STASIS_GUN.get(), C);
        // A clipboard that has copied nothing adds no tooltip lines.
        assertEquals(List.of(), tooltip());

        assertEquals("Copied Tractor Beam setup", click(A));
        assertEquals(List.of("Holds a Tractor Beam setup", "Sneak-use on a block to clear"), tooltip());
        assertEquals("Pasted Tractor Beam setup", click(B));
        assertSameRows(from.bindings, to.bindings);
        assertTrue(to.bindings.isBound(0));
        // The stasis gun is not a tractor beam setup, so the paste is refused and its first slot
        // stays unbound.
        assertEquals("Clipboard holds a Tractor Beam setup", click(C));
        assertFalse(gun.bindings.isBound(0));

        // Sneaking turns the click into a clear, even on a block that would refuse a paste.
        w.player.setShiftKeyDown(true);
        assertEquals("Clipboard setup cleared", click(C));
        // Clearing removes the custom data component rather than leaving it empty, so the tooltip
        // is empty again.
        assertFalse(clipboard.has(DataComponents.CUSTOM_DATA));
        assertEquals(List.of(), tooltip());
    }

    @Test
    void controllerSetupsCarryTheirKeysAndKeepToControllers() {
        LinkedMouseBlockEntity from = w.place(ModItems.CREATIVE_TRACTOR_CONTROLLER.get(), A);
        LinkedMouseBlockEntity to = w.place(ModItems.LINKED_MOUSE.get(), B);
        TractorBeamBlockEntity beam = w.place(ModItems.TRACTOR_BEAM.get(), C);
        assertEquals("Copied Linked Mouse & Keyboard setup", click(A));
        assertEquals("Pasted Linked Mouse & Keyboard setup", click(B));
        assertSameRows(from.bindings, to.bindings);
        // Besides the frequency slots, a controller's setup carries its key codes.
        assertArrayEquals(from.keyCodes, to.keyCodes);
        assertEquals("Clipboard holds a Linked Mouse & Keyboard setup", click(C));
        // A controller setup is refused on a tractor beam, whose first slot stays unbound.
        assertFalse(beam.bindings.isBound(0));
    }
}
