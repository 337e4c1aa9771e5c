/*
 * Registers a single creative tab that uses the tractor beam item as its icon and lists nine mod
 * items in a fixed order.
 */
package net.evrilio.registry;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "create_tractor_beams");

    public static final Supplier<CreativeModeTab> MAIN = TABS.register("main", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.create_tractor_beams"))
            .icon(() -> new ItemStack(ModItems.TRACTOR_BEAM.get()))
            .displayItems((params, output) -> {
                // The tab shows items in the order of these accept calls: the survival blocks and
                // the camera first, then the creative variants. An item not accepted here does not
                // appear in this tab.
                output.accept(ModItems.TRACTOR_BEAM.get());
                output.accept(ModItems.STASIS_GUN.get());
                output.accept(ModItems.LINKED_MOUSE.get());
                output.accept(ModItems.BEAM_CAMERA.get());
                output.accept(ModItems.CREATIVE_TRACTOR_BEAM.get());
                output.accept(ModItems.CREATIVE_STASIS_GUN.get());
                output.accept(ModItems.CREATIVE_LINKED_MOUSE.get());
                output.accept(ModItems.CREATIVE_TRACTOR_CONTROLLER.get());
                output.accept(ModItems.CREATIVE_STASIS_CONTROLLER.get());
            })
            .build());

    private ModCreativeTabs() {}
}
