// Stand-in for Sable's SubLevel, written for this project: blocks in a plot of its level, placed in the world by a logical pose.
package dev.ryanhcode.sable.sublevel;

import dev.ryanhcode.sable.companion.math.BoundingBox3d;
import dev.ryanhcode.sable.companion.math.BoundingBox3dc;
import dev.ryanhcode.sable.companion.math.BoundingBox3ic;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.sublevel.plot.LevelPlot;
import java.util.UUID;
import net.minecraft.world.level.Level;
import org.joml.Vector3d;

public abstract class SubLevel {
    private final Level level;
    private final UUID id;
    private final LevelPlot plot;
    private final Pose3d pose;
    public String name;
    public boolean removed;

    protected SubLevel(Level level, UUID id, LevelPlot plot, Pose3d pose) {
        this.level = level;
        this.id = id;
        this.plot = plot;
        this.pose = pose;
        this.name = "Sub-level " + plot.index;
    }

    /** World-space box of the plot's blocks through the logical pose. */
    public BoundingBox3dc boundingBox() {
        BoundingBox3ic b = plot.getBoundingBox();
        BoundingBox3d out = new BoundingBox3d(Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE);
        for (int i = 0; i < 8; i++) {
            Vector3d c = pose.transformPosition(new Vector3d((i & 1) == 0 ? b.minX() : b.maxX() + 1,
                    (i & 2) == 0 ? b.minY() : b.maxY() + 1, (i & 4) == 0 ? b.minZ() : b.maxZ() + 1));
            out.minX = Math.min(out.minX, c.x); out.minY = Math.min(out.minY, c.y); out.minZ = Math.min(out.minZ, c.z);
            out.maxX = Math.max(out.maxX, c.x); out.maxY = Math.max(out.maxY, c.y); out.maxZ = Math.max(out.maxZ, c.z);
        }
        return out;
    }

    public Level getLevel() { return level; }

    public String getName() { return name; }

    public LevelPlot getPlot() { return plot; }

    public UUID getUniqueId() { return id; }

    public boolean isRemoved() { return removed; }

    public Pose3d logicalPose() { return pose; }
}
