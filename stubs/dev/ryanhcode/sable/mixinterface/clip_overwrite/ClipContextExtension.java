// Stand-in for ClipContextExtension, written for this project.
package dev.ryanhcode.sable.mixinterface.clip_overwrite;

import dev.ryanhcode.sable.sublevel.SubLevel;

public interface ClipContextExtension {
    default void sable$setIgnoredSubLevel(SubLevel a0) {}
}
