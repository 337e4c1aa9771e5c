// Stand-in for Minecraft's VoxelShape, written for this project: a shape as a list of boxes in block space.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }

    public List<AABB> toAabbs() { return boxes; }

    public boolean isEmpty() { return boxes.isEmpty(); }

    public VoxelShape move(double dx, double dy, double dz) {
        return new VoxelShape(boxes.stream().map(b -> b.move(dx, dy, dz)).toList());
    }

    /** As vanilla: a ray starting inside the shape hits at once, from the side facing back along the ray. */
    public BlockHitResult clip(Vec3 from, Vec3 to, BlockPos pos) {
        if (isEmpty())
            return null;
        Vec3 d = to.subtract(from);
        if (d.lengthSqr() < 1.0E-7)
            return null;
        Vec3 probe = from.add(d.scale(0.001));
        for (AABB box : boxes)
            if (box.contains(probe.x - pos.getX(), probe.y - pos.getY(), probe.z - pos.getZ()))
                return new BlockHitResult(probe, Direction.getNearest(d.x, d.y, d.z).getOpposite(), pos, true);
        return AABB.clip(boxes, from, to, pos);
    }
}
