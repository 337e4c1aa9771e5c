// Stand-in for ClientSubLevel, written for this project.
package dev.ryanhcode.sable.sublevel;

import dev.ryanhcode.sable.companion.math.Pose3dc;

public class ClientSubLevel extends SubLevel {
    public ClientSubLevel() {}
    public Pose3dc renderPose() { return null; }
    public Pose3dc renderPose(float a0) { return null; }
}
