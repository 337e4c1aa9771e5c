// Stand-in for MultiSceneBuilder, written for this project.
package net.createmod.ponder.api.registration;

import net.createmod.ponder.api.scene.PonderStoryBoard;
import net.minecraft.resources.ResourceLocation;

public interface MultiSceneBuilder {
    default MultiSceneBuilder addStoryBoard(String a0, PonderStoryBoard a1, ResourceLocation... a2) { return this; }
}
