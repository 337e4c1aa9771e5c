// Stand-in for AllPartialModels, written for this project.
package com.simibubi.create;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;

public class AllPartialModels {
    public static PartialModel SHAFT_HALF;
    public AllPartialModels() {}
}
