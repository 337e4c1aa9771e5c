/*
 * Registers the two menu types through IMenuTypeExtension.create. Its factory receives the
 * RegistryFriendlyByteBuf that the server writes when opening the menu, so the client-side menu is
 * built from that buffer.
 */
package net.evrilio.registry;

import java.util.function.Supplier;

import net.evrilio.beam.TractorBeamMenu;
import net.evrilio.controller.LinkedMouseMenu;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModMenus {

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "create_tractor_beams");

    /**
     * The factory passes ModMenus.TRACTOR_BEAM.get() as the menu's own type. That call resolves
     * because the factory runs only when a menu opens, after registration.
     */
    public static final Supplier<MenuType<TractorBeamMenu>> TRACTOR_BEAM = MENUS.register("tractor_beam",
            () -> IMenuTypeExtension.create((int containerId, Inventory inv, RegistryFriendlyByteBuf buf) ->
                    new TractorBeamMenu(ModMenus.TRACTOR_BEAM.get(), containerId, inv, buf)));

    /**
     * Like the tractor beam menu, this one is built from the opening buffer, so the server must
     * write the data LinkedMouseMenu reads.
     */
    public static final Supplier<MenuType<LinkedMouseMenu>> LINKED_MOUSE = MENUS.register("linked_mouse_keyboard",
            () -> IMenuTypeExtension.create((int containerId, Inventory inv, RegistryFriendlyByteBuf buf) ->
                    new LinkedMouseMenu(ModMenus.LINKED_MOUSE.get(), containerId, inv, buf)));

    private ModMenus() {}
}
