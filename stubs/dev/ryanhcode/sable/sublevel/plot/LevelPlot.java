// Stand-in for LevelPlot, written for this project.
package dev.ryanhcode.sable.sublevel.plot;

import dev.ryanhcode.sable.companion.math.BoundingBox3ic;

public class LevelPlot {
    public LevelPlot() {}
    public BoundingBox3ic getBoundingBox() { return null; }
}
