// Stand-in for Ponder's PonderPlugin, written for this project: a mod's scenes and tags, registered when Ponder starts.
package net.createmod.ponder.api.registration;

import net.minecraft.resources.ResourceLocation;

public interface PonderPlugin {
    String getModId();
    default void registerScenes(PonderSceneRegistrationHelper<ResourceLocation> helper) {}
    default void registerTags(PonderTagRegistrationHelper<ResourceLocation> helper) {}
}
