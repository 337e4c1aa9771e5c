// Stand-in for PartialModel, written for this project.
package dev.engine_room.flywheel.lib.model.baked;

import net.minecraft.resources.ResourceLocation;

public class PartialModel {
    public PartialModel() {}
    public static PartialModel of(ResourceLocation a0) { return null; }
}
