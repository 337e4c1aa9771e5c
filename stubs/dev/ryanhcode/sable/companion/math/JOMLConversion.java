// Stand-in for JOMLConversion, written for this project.
package dev.ryanhcode.sable.companion.math;

import net.minecraft.core.Position;
import net.minecraft.core.Vec3i;
import net.minecraft.world.phys.Vec3;
import org.joml.Vector3d;
import org.joml.Vector3dc;

public class JOMLConversion {
    public JOMLConversion() {}
    public static Vector3d atCenterOf(Vec3i a0) { return null; }
    public static Vector3d toJOML(Position a0) { return null; }
    public static Vec3 toMojang(Vector3dc a0) { return null; }
}
