// Stand-in for Pose3d, written for this project.
package dev.ryanhcode.sable.companion.math;

import org.joml.Quaterniond;
import org.joml.Vector3d;

public final class Pose3d implements Pose3dc {
    public Pose3d() {}
    public Quaterniond orientation() { return null; }
    public Vector3d position() { return null; }
}
