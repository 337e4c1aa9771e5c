// Stand-in for Ponder's TagBuilder, written for this project: describes a tag until register() adds it.
package net.createmod.ponder.api.registration;

import net.minecraft.world.level.ItemLike;

public interface TagBuilder {
    TagBuilder addToIndex();
    TagBuilder description(String description);
    TagBuilder item(ItemLike item, boolean useAsIcon, boolean useAsMainItem);
    void register();
    TagBuilder title(String title);
}
