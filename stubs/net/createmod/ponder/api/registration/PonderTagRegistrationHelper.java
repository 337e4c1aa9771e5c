// Stand-in for PonderTagRegistrationHelper, written for this project.
package net.createmod.ponder.api.registration;

import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;

public interface PonderTagRegistrationHelper<T> {
    default MultiTagBuilder.Tag<T> addToTag(ResourceLocation a0) { return null; }
    default TagBuilder registerTag(ResourceLocation a0) { return null; }
}
