package net.evrilio.util;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.evrilio.link.LinkUtil;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3d;

/** Distances measured in world space, so points and blocks on Sable sub-levels count where they are seen. */
public final class SableDistance {
    /**
     * Static helpers only.
     */
    private SableDistance() {
    }

    /**
     * Squared distance from {@code point} to the center of {@code pos}, each moved out of the
     * sub-level that holds it, if any, through that sub-level's logical pose.
     */
    public static double distanceSq(Level level, Vec3 point, BlockPos pos) {
        // Null when the point is not inside a sub-level. The point is then already in world space.
        SubLevel subLevel = Sable.HELPER.getContaining(level, point);
        Vec3 from = subLevel != null ? subLevel.logicalPose().transformPosition(point) : point;
        Vector3d to = LinkUtil.worldCenter(level, pos);
        // Squared, so compare against a squared radius, e.g. 64 for a range of 8.
        return to.distanceSquared(from.x, from.y, from.z);
    }
}
