// Stand-in for PlayerInteractEvent, written for this project.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class PlayerInteractEvent extends PlayerEvent {
    public PlayerInteractEvent() {}
    public ItemStack getItemStack() { return null; }
    public Level getLevel() { return null; }
    public BlockPos getPos() { return null; }

    public static class RightClickBlock extends PlayerInteractEvent implements ICancellableEvent {
        public RightClickBlock() {}
        public void setCancellationResult(InteractionResult a0) {}
    }
}
