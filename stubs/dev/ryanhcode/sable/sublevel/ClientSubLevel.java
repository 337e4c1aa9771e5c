// Stand-in for Sable's ClientSubLevel, written for this project: a client sub-level rendered between its last and current pose.
package dev.ryanhcode.sable.sublevel;

import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.companion.math.Pose3dc;
import dev.ryanhcode.sable.sublevel.plot.LevelPlot;
import java.util.UUID;
import net.minecraft.world.level.Level;

public class ClientSubLevel extends SubLevel {
    /** The pose before the last update (null: none), for interpolation. */
    public Pose3d lastPose;

    public ClientSubLevel(Level level, UUID id, LevelPlot plot, Pose3d pose) {
        super(level, id, plot, pose);
    }

    public Pose3dc renderPose() {
        return logicalPose();
    }

    public Pose3dc renderPose(float partialTick) {
        if (lastPose == null) return logicalPose();
        Pose3d p = new Pose3d(logicalPose());
        lastPose.position().lerp(logicalPose().position(), partialTick, p.position());
        lastPose.orientation().slerp(logicalPose().orientation(), partialTick, p.orientation());
        return p;
    }
}
