// Stand-in for Ponder's PonderTagRegistrationHelper, written for this project: registers tags and their components.
package net.createmod.ponder.api.registration;

import net.minecraft.resources.ResourceLocation;

public interface PonderTagRegistrationHelper<T> {
    MultiTagBuilder.Tag<T> addToTag(ResourceLocation tag);
    TagBuilder registerTag(ResourceLocation id);
}
