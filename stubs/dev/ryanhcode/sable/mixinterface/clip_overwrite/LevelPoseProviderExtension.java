// Stand-in for Sable's LevelPoseProviderExtension, written for this project: not implemented by the stand-in Level.
package dev.ryanhcode.sable.mixinterface.clip_overwrite;

import dev.ryanhcode.sable.companion.math.Pose3dc;
import dev.ryanhcode.sable.sublevel.SubLevel;
import it.unimi.dsi.fastutil.Function;

public interface LevelPoseProviderExtension {
    void sable$pushPoseSupplier(Function<SubLevel, Pose3dc> supplier);

    void sable$popPoseSupplier();
}
