// Stand-in for Minecraft's Shapes, written for this project: makes and joins box-list shapes.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = create(new AABB(0, 0, 0, 1, 1, 1));

    public static VoxelShape empty() { return EMPTY; }

    public static VoxelShape block() { return BLOCK; }

    public static VoxelShape create(AABB box) { return new VoxelShape(List.of(box)); }

    /** Block-space coordinates (0 to 1). */
    public static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        // Reversed bounds get swapped by AABB here; vanilla throws IllegalArgumentException.
        return create(new AABB(minX, minY, minZ, maxX, maxY, maxZ));
    }

    public static VoxelShape or(VoxelShape first, VoxelShape... others) {
        // Boxes are just concatenated, not merged into one shape as vanilla does.
        List<AABB> boxes = new ArrayList<>(first.toAabbs());
        for (VoxelShape shape : others)
            boxes.addAll(shape.toAabbs());
        return new VoxelShape(boxes);
    }
}
