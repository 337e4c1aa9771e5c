// Stand-in for Minecraft's ClipContext, written for this project: a ray segment and which block shape it meets.
package net.minecraft.world.level;

import dev.ryanhcode.sable.mixinterface.clip_overwrite.ClipContextExtension;
import dev.ryanhcode.sable.sublevel.SubLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

// Implements Sable's mixin interface, as Sable makes it at run time; the mod's `instanceof` on it needs --release 21.
public class ClipContext implements ClipContextExtension {
    private SubLevel ignoredSubLevel;
    private final Vec3 from;
    private final Vec3 to;
    private final CollisionContext collisionContext;

    public ClipContext(Vec3 from, Vec3 to, ClipContext.Block block, ClipContext.Fluid fluid, CollisionContext collisionContext) {
        this.from = from;
        this.to = to;
        this.collisionContext = collisionContext;
    }

    public ClipContext(Vec3 from, Vec3 to, ClipContext.Block block, ClipContext.Fluid fluid, Entity entity) {
        // The entity is dropped for an empty CollisionContext; the game builds one from the
        // entity.
        this(from, to, block, fluid, CollisionContext.empty());
    }

    public Vec3 getFrom() { return from; }

    public Vec3 getTo() { return to; }

    @Override
    public void sable$setIgnoredSubLevel(SubLevel subLevel) { ignoredSubLevel = subLevel; }

    @Override
    public SubLevel sable$getIgnoredSubLevel() { return ignoredSubLevel; }

    // The stand-in's blocks have one shape, so COLLIDER and OUTLINE both meet it.
    public VoxelShape getBlockShape(BlockState state, BlockGetter level, BlockPos pos) {
        return state.getShape(level, pos, collisionContext);
    }

    public static enum Block {
        COLLIDER, OUTLINE;
    }

    public static enum Fluid {
        NONE;
    }
}
