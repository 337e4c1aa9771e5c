// Stand-in for Minecraft's AbstractContainerMenu, written for this project: slots, the carried stack and the basic click rules.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();
    private final MenuType<?> menuType;
    public final int containerId;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    public Slot getSlot(int slotId) { return slots.get(slotId); }
    public ItemStack getCarried() { return carried; }
    public void setCarried(ItemStack stack) { carried = stack; }
    /**
     * Empty here; the game sends changed slots and the carried stack to its listeners.
     */
    public void broadcastChanges() {}

    public abstract boolean stillValid(Player player);
    public abstract ItemStack quickMoveStack(Player player, int index);

    /** PICKUP: take, place, merge or swap with the carried stack (button 1: half / one). QUICK_MOVE: quickMoveStack. */
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        // Out-of-range ids do nothing here; the game drops the carried stack on a pickup click at
        // id -999, outside the window.
        if (slotId < 0 || slotId >= slots.size()) return;
        Slot slot = slots.get(slotId);
        if (clickType == ClickType.QUICK_MOVE) {
            if (!slot.mayPickup(player)) return;
            ItemStack moved = quickMoveStack(player, slotId);
            while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved)) moved = quickMoveStack(player, slotId);
            return;
        }
        // THROW follows these pickup rules here; the game's THROW drops from the slot.
        ItemStack held = slot.getItem();
        if (held.isEmpty()) {
            if (!carried.isEmpty()) setCarried(slot.safeInsert(carried, button == 0 ? carried.getCount() : 1));
        } else if (slot.mayPickup(player)) {
            if (carried.isEmpty()) {
                setCarried(slot.remove(button == 0 ? held.getCount() : (held.getCount() + 1) / 2));
            } else if (slot.mayPlace(carried)) {
                if (ItemStack.isSameItemSameComponents(held, carried)) {
                    setCarried(slot.safeInsert(carried, button == 0 ? carried.getCount() : 1));
                } else if (carried.getCount() <= slot.getMaxStackSize(carried)) {
                    slot.set(carried);
                    setCarried(held);
                }
            } else if (ItemStack.isSameItemSameComponents(held, carried)) {
                ItemStack taken = slot.remove(Math.min(held.getCount(), carried.getMaxStackSize() - carried.getCount()));
                carried.grow(taken.getCount());
            }
        }
        slot.setChanged();
    }

    /** Closing hands a still-carried stack back to the player's inventory. */
    public void removed(Player player) {
        if (!carried.isEmpty() && !player.level().isClientSide) player.getInventory().placeItemBackInInventory(carried);
        carried = ItemStack.EMPTY;
    }
}
