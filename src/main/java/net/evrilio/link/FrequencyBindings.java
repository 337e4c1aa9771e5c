/*
 * Stores item pairs per row in one flat array, where row r uses slots 2r and 2r+1, and mirrors
 * each row as a couple of Frequency values. Every write goes through setSlot, which trims the
 * stack to a single item and rebuilds that row's couple. Because of that, set, setRow, readHandler
 * and load all leave the keys current. save writes only filled slots with their index, and load
 * clears every slot before restoring from the list.
 */
package net.evrilio.link;

import com.simibubi.create.content.redstone.link.RedstoneLinkNetworkHandler.Frequency;

import java.util.Arrays;

import net.createmod.catnip.data.Couple;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;

/**
 * Rows of frequency pairs held as items, two slots per row, the same two slots a Redstone Link has.
 * {@link #key} is the derived network key of a row, kept current on every write so reads never
 * re-derive it from the items.
 */
public class FrequencyBindings {

    /**
     * Length is rows * 2, with slot 2r as side 0 and slot 2r+1 as side 1 of row r; it never holds
     * null, since empty slots are ItemStack.EMPTY.
     */
    private final ItemStack[] stacks;
    /**
     * One couple per row, replaced by setSlot whenever either of that row's two slots is written.
     */
    private final Couple<Frequency>[] keys;

    public FrequencyBindings(int rows) {
        stacks = new ItemStack[rows * 2];
        keys = new Couple[rows];
        // Filled before any read so getSlot, get and isBound never see null; with zero rows both
        // arrays are empty.
        Arrays.fill(stacks, ItemStack.EMPTY);
        for (int row = 0; row < rows; row++)
            keys[row] = Couple.create(Frequency.EMPTY, Frequency.EMPTY);
    }

    public int rows() {
        return keys.length;
    }

    public int slots() {
        return stacks.length;
    }

    public ItemStack getSlot(int slot) {
        return stacks[slot];
    }

    public ItemStack get(int row, int side) {
        return stacks[row * 2 + side];
    }

    public void setSlot(int slot, ItemStack stack) {
        // Keeps one item only, so a stack of 64 is stored as a count-1 copy and the caller's stack
        // object is never held.
        stacks[slot] = stack.isEmpty() ? ItemStack.EMPTY : stack.copyWithCount(1);
        // Slot 5 gives row 2, whose slots are 4 and 5; both are re-read so the couple still pairs
        // the changed side with the untouched one.
        int row = slot / 2;
        keys[row] = Couple.create(Frequency.of(stacks[row * 2]), Frequency.of(stacks[row * 2 + 1]));
    }

    public void set(int row, int side, ItemStack stack) {
        setSlot(row * 2 + side, stack);
    }

    public void setRow(int row, ItemStack first, ItemStack second) {
        set(row, 0, first);
        set(row, 1, second);
    }

    public boolean isBound(int row) {
        // True if either side holds an item, so a row with only one side set still counts as
        // bound.
        return !stacks[row * 2].isEmpty() || !stacks[row * 2 + 1].isEmpty();
    }

    public Couple<Frequency> key(int row) {
        return keys[row];
    }

    /** A copy of the slots as a handler. */
    public ItemStackHandler toHandler() {
        ItemStackHandler handler = new ItemStackHandler(stacks.length);
        for (int slot = 0; slot < stacks.length; slot++)
            handler.setStackInSlot(slot, stacks[slot].copy());
        return handler;
    }

    /** Copies the handler's contents back in, up to the shorter of the two. */
    public void readHandler(ItemStackHandler handler) {
        // With a 6-slot handler and 8 stored slots, only slots 0 to 5 are rewritten and slots 6
        // and 7 keep their current items.
        int slots = Math.min(handler.getSlots(), stacks.length);
        for (int slot = 0; slot < slots; slot++)
            setSlot(slot, handler.getStackInSlot(slot));
    }

    public ListTag save(HolderLookup.Provider provider) {
        ListTag list = new ListTag();
        for (int slot = 0; slot < stacks.length; slot++) {
            // Empty slots are skipped, so the list holds one entry per filled slot and each entry
            // carries its own index.
            if (stacks[slot].isEmpty())
                continue;
            CompoundTag stack = new CompoundTag();
            stack.putInt("Slot", slot);
            stack.put("Item", stacks[slot].save(provider));
            list.add(stack);
        }
        return list;
    }

    public void load(ListTag list, HolderLookup.Provider provider) {
        // Cleared through setSlot so rows missing from the list also fall back to empty
        // frequencies in keys.
        for (int slot = 0; slot < stacks.length; slot++)
            setSlot(slot, ItemStack.EMPTY);
        for (Tag element : list) {
            if (!(element instanceof CompoundTag stack))
                continue;
            int slot = stack.getInt("Slot");
            // Indices outside the array are dropped instead of throwing.
            if (slot >= 0 && slot < stacks.length)
                setSlot(slot, ItemStack.parseOptional(provider, stack.getCompound("Item")));
        }
    }
}
