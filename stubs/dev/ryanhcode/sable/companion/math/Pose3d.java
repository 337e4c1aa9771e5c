// Stand-in for Sable's Pose3d, written for this project: position, orientation and rotation point (see Pose3dc).
package dev.ryanhcode.sable.companion.math;

import org.joml.Quaterniond;
import org.joml.Quaterniondc;
import org.joml.Vector3d;
import org.joml.Vector3dc;

public final class Pose3d implements Pose3dc {
    private final Vector3d position = new Vector3d();
    private final Quaterniond orientation = new Quaterniond();
    private final Vector3d rotationPoint = new Vector3d();

    public Pose3d() {}

    public Pose3d(Vector3dc position, Quaterniondc orientation) {
        this.position.set(position);
        this.orientation.set(orientation);
    }

    public Pose3d(Pose3dc other) {
        set(other);
    }

    public Pose3d set(Pose3dc other) {
        position.set(other.position());
        orientation.set(other.orientation());
        rotationPoint.set(other.rotationPoint());
        return this;
    }

    public Vector3d position() { return position; }

    public Quaterniond orientation() { return orientation; }

    public Vector3d rotationPoint() { return rotationPoint; }
}
