// Stand-in for ClipContext, written for this project.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;

public class ClipContext {
    public ClipContext() {}
    public ClipContext(Vec3 a0, Vec3 a1, ClipContext.Block a2, ClipContext.Fluid a3, CollisionContext a4) {}
    public ClipContext(Vec3 a0, Vec3 a1, ClipContext.Block a2, ClipContext.Fluid a3, Entity a4) {}

    public static enum Block {
        COLLIDER, OUTLINE;
    }

    public static enum Fluid {
        NONE;
    }
}
