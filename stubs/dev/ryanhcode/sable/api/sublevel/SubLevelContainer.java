// Stand-in for Sable's SubLevelContainer, written for this project: the sub-levels of one level, each in its own plot.
package dev.ryanhcode.sable.api.sublevel;

import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.companion.math.Pose3dc;
import dev.ryanhcode.sable.sublevel.ClientSubLevel;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;
import dev.ryanhcode.sable.sublevel.plot.LevelPlot;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.function.Function;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import org.joml.Vector3d;

public abstract class SubLevelContainer {
    private static final Map<Level, SubLevelContainer> CONTAINERS = new WeakHashMap<>();
    protected final Level level;
    private final Map<UUID, SubLevel> subLevels = new LinkedHashMap<>();
    protected int nextPlot;

    protected SubLevelContainer(Level level) {
        this.level = level;
    }

    public static SubLevelContainer getContainer(Level level) {
        return CONTAINERS.computeIfAbsent(level, l -> l.isClientSide ? new ClientSubLevelContainer(l) : new ServerSubLevelContainer(l));
    }

    public static ClientSubLevelContainer getContainer(ClientLevel level) {
        return (ClientSubLevelContainer) getContainer((Level) level);
    }

    public static ServerSubLevelContainer getContainer(ServerLevel level) {
        return (ServerSubLevelContainer) getContainer((Level) level);
    }

    public List<SubLevel> getAllSubLevels() {
        return new ArrayList<>(subLevels.values());
    }

    public SubLevel getSubLevel(UUID id) {
        return subLevels.get(id);
    }

    /** The sub-level whose plot region holds the point, or null. */
    public SubLevel getContaining(double x, double z) {
        for (SubLevel sub : subLevels.values())
            if (sub.getPlot().contains(x, z)) return sub;
        return null;
    }

    /** Level.clip: the nearest of the world hit ({@code plain}) and each sub-level's hit, met by taking the ray into
     *  its plot space (a sub-level hit stays in plot space); skips the sub-level the context ignores. */
    public BlockHitResult clip(ClipContext ctx, Function<ClipContext, BlockHitResult> plain) {
        BlockHitResult best = plain.apply(ctx);
        double bestDist = best.getType() == HitResult.Type.MISS ? Double.MAX_VALUE : best.getLocation().distanceToSqr(ctx.getFrom());
        for (SubLevel sub : subLevels.values()) {
            if (sub == ctx.sable$getIgnoredSubLevel()) continue;
            Vec3 from = plot(sub, ctx.getFrom());
            BlockHitResult hit = plain.apply(new ClipContext(from, plot(sub, ctx.getTo()), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, CollisionContext.empty()));
            double dist = hit.getType() == HitResult.Type.MISS ? Double.MAX_VALUE : hit.getLocation().distanceToSqr(from);
            if (dist < bestDist) {
                best = hit;
                bestDist = dist;
            }
        }
        return best;
    }

    private static Vec3 plot(SubLevel sub, Vec3 world) {
        Vector3d v = sub.logicalPose().transformPositionInverse(new Vector3d(world.x, world.y, world.z));
        return new Vec3(v.x, v.y, v.z);
    }

    /** Makes sub-level {@code id} in plot {@code plotIndex}: each block is set at the plot origin plus its
     *  relative position, and the pose (rotation point replaced by the plot origin) places that origin. */
    public SubLevel add(UUID id, int plotIndex, Map<BlockPos, BlockState> blocks, Pose3dc pose) {
        LevelPlot plot = new LevelPlot(level, plotIndex);
        nextPlot = Math.max(nextPlot, plotIndex + 1);
        Pose3d p = new Pose3d(pose);
        p.rotationPoint().set(plot.origin.getX(), plot.origin.getY(), plot.origin.getZ());
        SubLevel sub = level.isClientSide ? new ClientSubLevel(level, id, plot, p) : new ServerSubLevel(level, id, plot, p);
        blocks.forEach((rel, state) -> {
            BlockPos at = plot.origin.offset(rel);
            plot.blocks.add(at);
            level.setBlockAndUpdate(at, state);
        });
        subLevels.put(id, sub);
        return sub;
    }

    public void remove(SubLevel sub) {
        if (subLevels.remove(sub.getUniqueId()) == null) return;
        sub.removed = true;
        for (BlockPos p : sub.getPlot().blocks) level.removeBlock(p, false);
    }

    /** Moves the blocks at {@code piece} (relative to the plot origin) into new sub-level {@code id}, same place in the world. */
    public SubLevel split(SubLevel sub, UUID id, int plotIndex, Set<BlockPos> piece) {
        LevelPlot from = sub.getPlot();
        Map<BlockPos, BlockState> moved = new LinkedHashMap<>();
        for (BlockPos rel : piece) {
            BlockPos at = from.origin.offset(rel);
            if (!from.blocks.remove(at)) continue;
            moved.put(rel, level.getBlockState(at));
            level.removeBlock(at, false);
        }
        SubLevel out = add(id, plotIndex, moved, sub.logicalPose());
        if (out instanceof ServerSubLevel s) s.splitFrom = sub.getUniqueId();
        return out;
    }
}
