// Stand-in for BoundingBox3ic, written for this project.
package dev.ryanhcode.sable.companion.math;

public interface BoundingBox3ic {
    default int maxX() { return 0; }
    default int maxY() { return 0; }
    default int maxZ() { return 0; }
    default int minX() { return 0; }
    default int minY() { return 0; }
    default int minZ() { return 0; }
}
