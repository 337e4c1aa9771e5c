// Stand-in for LevelPoseProviderExtension, written for this project.
package dev.ryanhcode.sable.mixinterface.clip_overwrite;

import dev.ryanhcode.sable.companion.math.Pose3dc;
import dev.ryanhcode.sable.sublevel.SubLevel;
import it.unimi.dsi.fastutil.Function;

public interface LevelPoseProviderExtension {
    default void sable$popPoseSupplier() {}
    default void sable$pushPoseSupplier(Function<SubLevel,Pose3dc> a0) {}
}
