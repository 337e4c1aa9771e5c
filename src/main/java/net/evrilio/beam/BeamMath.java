package net.evrilio.beam;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

import org.joml.Quaterniond;
import org.joml.Quaternionf;
import org.joml.Vector3d;

/**
 * Beam pivot geometry in block coordinates.
 *
 * <p>Free-aim vectors live in mount-local coordinates, where +Y is the mount axis; each mount face is the UP
 * variant rotated onto that face.</p>
 */
public final class BeamMath {
    private BeamMath() {}

    public static final double PIVOT_HEIGHT_PX = 16;
    public static final double STOW_DROP_PX = 9.45;
    public static final double NOZZLE_TRAVEL_PX = 6.0;
    /** Tip offset from the pivot along the aim direction, in pixels. */
    public static final double TIP_LENGTH_PX = 14.350000000000001;
    public static final double[] CAMERA_POINT_PX = {8, 19.7, 22.650000000000002};
    /** Aim-pitch clamp. */
    public static final double PITCH_LIMIT_DEG = 89.0;

    /**
     * Rotation taking the UP-mounted model frame (+Y = mount axis) onto the given mount face.
     */
    public static Quaterniond mountRotation(Direction axis) {
        // Each face is reached by one quarter or half turn of the UP model frame, so normal(axis)
        // equals this rotation applied to +Y.
        return switch (axis) {
            case UP -> new Quaterniond();
            case DOWN -> new Quaterniond().rotationAxis(Math.PI, 1.0, 0.0, 0.0);
            case NORTH -> new Quaterniond().rotationAxis(-Math.PI / 2, 1.0, 0.0, 0.0);
            case SOUTH -> new Quaterniond().rotationAxis(Math.PI / 2, 1.0, 0.0, 0.0);
            case EAST -> new Quaterniond().rotationAxis(-Math.PI / 2, 0.0, 0.0, 1.0);
            case WEST -> new Quaterniond().rotationAxis(Math.PI / 2, 0.0, 0.0, 1.0);
        };
    }

    public static Quaternionf mountRotationF(Direction axis) {
        Quaterniond r = mountRotation(axis);
        // Component copy to single precision, for callers that need a float quaternion.
        return new Quaternionf((float) r.x, (float) r.y, (float) r.z, (float) r.w);
    }

    /** Muzzle normal = mount axis. */
    public static Vector3d normal(Direction axis) {
        return new Vector3d(axis.getStepX(), axis.getStepY(), axis.getStepZ());
    }

    /**
     * Pivot world point: the block centre moved half a block along the mount axis.
     */
    public static Vector3d pivot(BlockPos pos, Direction axis) {
        // For UP at block (0,0,0) the pivot is (0.5, 1.0, 0.5), on the top face.
        return new Vector3d(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5)
            .fma(0.5, normal(axis));
    }

    public static Vector3d tip(BlockPos pos, Direction axis, Vector3d swivel) {
        return pivot(pos, axis).fma(TIP_LENGTH_PX / 16.0, swivel);
    }

    /**
     * Rest direction for a mount. Horizontal mounts point straight out along the mount normal; vertical mounts
     * point along the horizontal yaw heading, tilted 35° toward the mount normal (up for UP, down for DOWN).
     */
    public static Vector3d defaultDir(Direction axis, float yaw) {
        // Horizontal mounts ignore yaw completely.
        if (axis.getAxis().isHorizontal()) return normal(axis);
        double yw = Math.toRadians(yaw);
        // Yaw 0 faces +Z and yaw 90 faces −X, matching the game's yaw convention.
        Vector3d horiz = new Vector3d(-Math.sin(yw), 0, Math.cos(yw));
        double tilt = Math.toRadians(35);
        double y = axis == Direction.UP ? Math.sin(tilt) : -Math.sin(tilt);
        // Both parts are already unit-length in sum (cos²35° + sin²35° = 1); normalize only
        // removes rounding.
        return horiz.mul(Math.cos(tilt)).add(0, y, 0).normalize();
    }

    /**
     * Keeps {@code dir} in the hemisphere along {@code +axis}, allowing it to dip at most {@code maxDipDeg}
     * (clamped to 0–{@value #PITCH_LIMIT_DEG}°) below the face plane. Always leaves {@code dir} normalised.
     */
    public static void clampToHemisphere(Vector3d dir, Direction axis, double maxDipDeg) {
        Vector3d n = normal(axis);
        // maxDipDeg 0 gives minDot 0, so the face plane is the floor; maxDipDeg 30 gives −0.5, so the
        // vector may sit 30° below the plane.
        double minDot = -Math.sin(Math.toRadians(Math.max(0, Math.min(PITCH_LIMIT_DEG, maxDipDeg))));
        double d = dir.dot(n);
        if (d < minDot) {
            Vector3d perp = new Vector3d(dir).fma(-d, n);
            // When dir is antiparallel to the normal, its in-plane part is zero and some
            // perpendicular must be chosen; the seed axis is picked so the cross product is
            // non-zero.
            if (perp.lengthSquared() < 1e-8)
                perp = Math.abs(n.y) < 0.9 ? new Vector3d(0, 1, 0).cross(n) : new Vector3d(1, 0, 0).cross(n);
            perp.normalize();
            // The result lies exactly on the limit cone: component minDot along n and sqrt(1 −
            // minDot²) in the plane, so it is unit-length.
            double s = Math.sqrt(1 - minDot * minDot);
            dir.set(perp).mul(s).fma(minDot, n);
        }
        dir.normalize();
    }

    public static void clampToHemisphere(Vector3d dir, Direction axis) { clampToHemisphere(dir, axis, 0); }

    /**
     * Aim steering: yaw about +Y and pitch toward +Y (limited to ±{@value #PITCH_LIMIT_DEG}°), then re-clamped
     * to the face hemisphere.
     */
    public static void steer(Vector3d dir, Direction axis, double yawDeg, double pitchDeg) {
        steer(dir, axis, yawDeg, pitchDeg, 0);
    }

    /** {@link #steer(Vector3d, Direction, double, double)} with the aim dipping at most {@code maxDipDeg} below the face plane. */
    public static void steer(Vector3d dir, Direction axis, double yawDeg, double pitchDeg, double maxDipDeg) {
        // Yaw is about world +Y, not the mount axis.
        if (yawDeg != 0) new Quaterniond().rotationAxis(
            Math.toRadians(yawDeg), 0, 1, 0).transform(dir);
        if (pitchDeg != 0) {
            double r = Math.sqrt(dir.x * dir.x + dir.z * dir.z);
            // When dir is vertical the heading is undefined and +Z is used.
            double hx = r < 1e-9 ? 0 : dir.x / r;
            double hz = r < 1e-9 ? 1 : dir.z / r;
            double lim = Math.toRadians(PITCH_LIMIT_DEG);
            double pitch = Math.atan2(dir.y, r) + Math.toRadians(pitchDeg);
            // Clamping to ±89° keeps r above zero, so the heading stays defined next time.
            pitch = Math.max(-lim, Math.min(lim, pitch));
            dir.set(hx * Math.cos(pitch), Math.sin(pitch), hz * Math.cos(pitch));
        }
        // The hemisphere clamp runs last, so steering can never leave the mount face's allowed
        // range.
        clampToHemisphere(dir, axis, maxDipDeg);
    }

    /** Normalised {@code dir × +Y}; falls back to +X when {@code dir} is vertical. */
    public static Vector3d rightAxis(Vector3d dir) {
        Vector3d r = dir.cross(0, 1, 0, new Vector3d());
        // A cross with +Y is zero for a vertical dir, so +X stands in.
        if (r.lengthSquared() < 1e-8) r.set(1, 0, 0); // dir parallel to +Y
        return r.normalize();
    }

    /**
     * Elevation of {@code dir} in mount-local coordinates, measured from the horizontal heading at
     * {@code rotation} radians.
     */
    public static double elevationFor(Vector3d dir, Direction axis, double rotation) {
        Vector3d l = mountRotation(axis).transformInverse(new Vector3d(dir));
        // h is the component along the heading (sin rotation, cos rotation) in the mount-local
        // plane, so el is measured in the vertical plane of that heading.
        double h = l.x * Math.sin(rotation) + l.z * Math.cos(rotation);
        double el = Math.atan2(l.y, h);
        // After the wrap, elevation runs continuously over [−π/2, 3π/2), so aiming past vertical
        // does not jump from +π to −π.
        if (el < -Math.PI / 2) el += 2 * Math.PI; // wrap [−π, −π/2) into [π, 3π/2)
        return el;
    }

    /**
     * Mount-local gimbal angles {yaw, pitch} of {@code dir}: yaw about +Y, pitch toward +Y. At the
     * zenith/nadir the heading is undefined and {@code fallbackYaw} is used.
     */
    public static double[] gimbalAngles(Vector3d dir, Direction axis, double fallbackYaw) {
        Vector3d l = mountRotation(axis).transformInverse(new Vector3d(dir));
        // The input is clamped before asin, so rounding just above 1 does not produce NaN.
        double pitch = Math.asin(Math.max(-1, Math.min(1, l.y)));
        // Below a horizontal length of 1e-4, atan2 would be unstable, so the caller's yaw is kept.
        double yaw = Math.sqrt(l.x * l.x + l.z * l.z) < 1e-4 ? fallbackYaw
            : Math.atan2(l.x, l.z);
        return new double[]{yaw, pitch};
    }

    /**
     * World position of a model pixel point on the barrel: pitched about the barrel pivot, yawed about the arm,
     * then rotated onto the mount face.
     */
    public static Vector3d barrelPoint(BlockPos pos, Direction axis, double yaw, double pitch,
                                       double px, double py, double pz) {
        // Pixel coordinates become block units around the block centre, then are lowered one block
        // so the barrel pivot at pixel height 16 sits at the origin for pitching.
        Vector3d local = new Vector3d(px / 16 - 0.5, py / 16 - 1.0, pz / 16 - 0.5);
        new Quaterniond().rotationAxis(-pitch, 1, 0, 0).transform(local); // barrel pitch
        // Raising by 0.5 puts the pivot back at y 0.5 relative to the block centre, which is the
        // mount face.
        local.add(0, 1.0 - 0.5, 0);                                       // barrel pivot (0,0.5,0)
        new Quaterniond().rotationAxis(yaw, 0, 1, 0).transform(local);    // yaw about the arm
        mountRotation(axis).transform(local);                             // onto the mount face
        return local.add(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
    }
}
