// Stand-in for Sable's Pose3dc, written for this project: a read-only rigid pose (plot space -> world space).
package dev.ryanhcode.sable.companion.math;

import net.minecraft.world.phys.Vec3;
import org.joml.Quaterniondc;
import org.joml.Vector3d;
import org.joml.Vector3dc;

// Convention: world = orientation * (plot - rotationPoint) + position. A sub-level's rotationPoint is
// its plot origin, the plot point that stands for relative block (0,0,0)'s minimum corner.
public interface Pose3dc {
    Vector3dc position();

    Quaterniondc orientation();

    Vector3dc rotationPoint();

    default Vector3d transformPosition(Vector3dc local, Vector3d dest) {
        return orientation().transform(dest.set(local).sub(rotationPoint())).add(position());
    }

    default Vector3d transformPosition(Vector3d v) {
        return transformPosition(v, v);
    }

    default Vec3 transformPosition(Vec3 v) {
        Vector3d d = transformPosition(new Vector3d(v.x, v.y, v.z));
        return new Vec3(d.x, d.y, d.z);
    }

    default Vector3d transformPositionInverse(Vector3d v) {
        return orientation().transformInverse(v.sub(position())).add(rotationPoint());
    }
}
