// Stand-in for Sable's BoundingBox3dc, written for this project: a read-only double box.
package dev.ryanhcode.sable.companion.math;

public interface BoundingBox3dc {
    double minX();
    double minY();
    double minZ();
    double maxX();
    double maxY();
    double maxZ();
}
