// Stand-in for Sable's ClipContextExtension, written for this project: the sub-level a clip looks through (ClipContext implements it).
package dev.ryanhcode.sable.mixinterface.clip_overwrite;

import dev.ryanhcode.sable.sublevel.SubLevel;

public interface ClipContextExtension {
    void sable$setIgnoredSubLevel(SubLevel subLevel);

    SubLevel sable$getIgnoredSubLevel();
}
