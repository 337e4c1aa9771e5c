// Stand-in for Sable's JOMLConversion, written for this project: Mojang <-> JOML vectors.
package dev.ryanhcode.sable.companion.math;

import net.minecraft.core.Position;
import net.minecraft.core.Vec3i;
import net.minecraft.world.phys.Vec3;
import org.joml.Vector3d;
import org.joml.Vector3dc;

public class JOMLConversion {
    public static Vector3d atCenterOf(Vec3i pos) {
        return new Vector3d(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
    }

    public static Vector3d toJOML(Position p) {
        return new Vector3d(p.x(), p.y(), p.z());
    }

    public static Vec3 toMojang(Vector3dc v) {
        return new Vec3(v.x(), v.y(), v.z());
    }
}
