// Stand-in for Player, written for this project.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;
import java.util.function.Consumer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class Player extends LivingEntity {
    public AbstractContainerMenu containerMenu;
    public Player() {}
    public void displayClientMessage(Component a0, boolean a1) {}
    public Abilities getAbilities() { return null; }
    public Inventory getInventory() { return null; }
    public OptionalInt openMenu(MenuProvider a0, Consumer<RegistryFriendlyByteBuf> a1) { return null; }
}
