// Stand-in for Catnip's VoxelShaper, written for this project: a shape turned to each facing by rotating its boxes about the block centre.
package net.createmod.catnip.math;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class VoxelShaper {
    private final Map<Direction, VoxelShape> shapes = new EnumMap<>(Direction.class);

    public static VoxelShaper forDirectional(VoxelShape shape, Direction facing) {
        VoxelShaper shaper = new VoxelShaper();
        for (Direction d : Direction.values()) {
            VoxelShape turned = Shapes.empty();
            for (AABB box : shape.toAabbs()) {
                // back from `facing` to UP, then from UP to d
                double[] a = fromUp(d, toUp(facing, box.minX, box.minY, box.minZ));
                double[] b = fromUp(d, toUp(facing, box.maxX, box.maxY, box.maxZ));
                turned = Shapes.or(turned, Shapes.create(new AABB(a[0], a[1], a[2], b[0], b[1], b[2])));
            }
            shaper.shapes.put(d, turned);
        }
        return shaper;
    }

    public VoxelShape get(Direction direction) { return shapes.get(direction); }

    private static double[] toUp(Direction from, double x, double y, double z) {
        // the inverse of fromUp(from): DOWN undoes itself, a side undoes its opposite
        Direction inverse = from == Direction.UP || from == Direction.DOWN ? from : from.getOpposite();
        return fromUp(inverse, new double[] {x, y, z});
    }

    /** The rotation about (0.5, 0.5, 0.5) that takes UP to {@code to}. */
    private static double[] fromUp(Direction to, double[] p) {
        double x = p[0] - .5, y = p[1] - .5, z = p[2] - .5;
        double[] r = switch (to) {
            case UP -> new double[] {x, y, z};
            case DOWN -> new double[] {x, -y, -z};
            case NORTH -> new double[] {x, z, -y};
            case SOUTH -> new double[] {x, -z, y};
            case EAST -> new double[] {y, -x, z};
            case WEST -> new double[] {-y, x, z};
        };
        return new double[] {r[0] + .5, r[1] + .5, r[2] + .5};
    }
}
