// Stand-in for HitResult, written for this project.
package net.minecraft.world.phys;

public abstract class HitResult {
    public HitResult() {}
    public Vec3 getLocation() { return null; }

    public static enum Type {
        MISS;
    }
}
