// Stand-in for SubLevel, written for this project.
package dev.ryanhcode.sable.sublevel;

import dev.ryanhcode.sable.companion.math.BoundingBox3dc;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.sublevel.plot.LevelPlot;
import java.util.UUID;
import net.minecraft.world.level.Level;

public abstract class SubLevel {
    public SubLevel() {}
    public BoundingBox3dc boundingBox() { return null; }
    public Level getLevel() { return null; }
    public String getName() { return null; }
    public LevelPlot getPlot() { return null; }
    public UUID getUniqueId() { return null; }
    public boolean isRemoved() { return false; }
    public Pose3d logicalPose() { return null; }
}
