// Stand-in for InputElementBuilder, written for this project.
package net.createmod.ponder.api.element;

import net.minecraft.world.item.ItemStack;

public interface InputElementBuilder {
    default InputElementBuilder rightClick() { return this; }
    default InputElementBuilder whileSneaking() { return this; }
    default InputElementBuilder withItem(ItemStack a0) { return this; }
}
