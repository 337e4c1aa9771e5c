// Stand-in for BoundingBox3dc, written for this project.
package dev.ryanhcode.sable.companion.math;

public interface BoundingBox3dc {
    default double maxX() { return 0; }
    default double maxY() { return 0; }
    default double maxZ() { return 0; }
    default double minX() { return 0; }
    default double minY() { return 0; }
    default double minZ() { return 0; }
}
