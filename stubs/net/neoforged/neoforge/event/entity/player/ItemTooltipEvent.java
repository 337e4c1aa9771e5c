// Stand-in for ItemTooltipEvent, written for this project.
package net.neoforged.neoforge.event.entity.player;

import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class ItemTooltipEvent extends PlayerEvent {
    public ItemTooltipEvent() {}
    public ItemStack getItemStack() { return null; }
    public List<Component> getToolTip() { return null; }
}
