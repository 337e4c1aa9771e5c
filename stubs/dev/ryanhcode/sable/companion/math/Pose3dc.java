// Stand-in for Pose3dc, written for this project.
package dev.ryanhcode.sable.companion.math;

import net.minecraft.world.phys.Vec3;
import org.joml.Quaterniondc;
import org.joml.Vector3d;
import org.joml.Vector3dc;

public interface Pose3dc {
    default Quaterniondc orientation() { return null; }
    default Vec3 transformPosition(Vec3 a0) { return null; }
    default Vector3d transformPosition(Vector3d a0) { return null; }
    default Vector3d transformPosition(Vector3dc a0, Vector3d a1) { return null; }
    default Vector3d transformPositionInverse(Vector3d a0) { return null; }
}
