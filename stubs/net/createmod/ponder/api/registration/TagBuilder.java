// Stand-in for TagBuilder, written for this project.
package net.createmod.ponder.api.registration;

import net.minecraft.world.level.ItemLike;

public interface TagBuilder {
    default TagBuilder addToIndex() { return this; }
    default TagBuilder description(String a0) { return this; }
    default TagBuilder item(ItemLike a0, boolean a1, boolean a2) { return this; }
    default void register() {}
    default TagBuilder title(String a0) { return this; }
}
