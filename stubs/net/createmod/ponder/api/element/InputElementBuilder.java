// Stand-in for Ponder's InputElementBuilder, written for this project: details of a shown input prompt.
package net.createmod.ponder.api.element;

import net.minecraft.world.item.ItemStack;

public interface InputElementBuilder {
    InputElementBuilder rightClick();
    InputElementBuilder whileSneaking();
    InputElementBuilder withItem(ItemStack stack);
}
