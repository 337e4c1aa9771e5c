// Stand-in for CreativeModeTab, written for this project.
package net.minecraft.world.item;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    public CreativeModeTab() {}
    public static CreativeModeTab.Builder builder() { return null; }

    public static class Builder {
        public Builder() {}
        public CreativeModeTab build() { return null; }
        public CreativeModeTab.Builder displayItems(CreativeModeTab.DisplayItemsGenerator a0) { return null; }
        public CreativeModeTab.Builder icon(Supplier<ItemStack> a0) { return null; }
        public CreativeModeTab.Builder title(Component a0) { return null; }
    }

    public static interface DisplayItemsGenerator {
        void accept(CreativeModeTab.ItemDisplayParameters a0, CreativeModeTab.Output a1);
    }

    public static record ItemDisplayParameters() {
    }

    public static interface Output {
        default void accept(ItemLike a0) {}
    }
}
