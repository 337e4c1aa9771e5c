// Stand-in for Minecraft's CollisionContext, written for this project: who asks for a shape (no entity here).
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    /**
     * This makes a new object on every call; the game returns one shared empty context.
     */
    static CollisionContext empty() { return new CollisionContext() {}; }
}
