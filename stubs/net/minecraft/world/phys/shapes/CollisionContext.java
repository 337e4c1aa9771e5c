// Stand-in for CollisionContext, written for this project.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    static CollisionContext empty() { return null; }
}
