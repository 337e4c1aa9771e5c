// Stand-in for BoundingBox3d, written for this project.
package dev.ryanhcode.sable.companion.math;

public class BoundingBox3d implements BoundingBox3dc {
    public BoundingBox3d() {}
    public BoundingBox3d(BoundingBox3dc a0) {}
    public double maxX() { return 0; }
    public double maxY() { return 0; }
    public double maxZ() { return 0; }
    public double minX() { return 0; }
    public double minY() { return 0; }
    public double minZ() { return 0; }
}
