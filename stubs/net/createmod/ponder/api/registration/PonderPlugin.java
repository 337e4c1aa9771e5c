// Stand-in for PonderPlugin, written for this project.
package net.createmod.ponder.api.registration;

import net.minecraft.resources.ResourceLocation;

public interface PonderPlugin {
    default String getModId() { return null; }
    default void registerScenes(PonderSceneRegistrationHelper<ResourceLocation> a0) {}
    default void registerTags(PonderTagRegistrationHelper<ResourceLocation> a0) {}
}
