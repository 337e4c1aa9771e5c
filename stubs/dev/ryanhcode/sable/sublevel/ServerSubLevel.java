// Stand-in for Sable's ServerSubLevel, written for this project: a server sub-level whose mass comes from its blocks.
package dev.ryanhcode.sable.sublevel;

import dev.ryanhcode.sable.api.physics.PhysicsPipelineBody;
import dev.ryanhcode.sable.api.physics.mass.MassData;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.sublevel.plot.LevelPlot;
import java.util.UUID;
import java.util.function.ToDoubleFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import org.joml.Vector3d;
import org.joml.Vector3dc;

public class ServerSubLevel extends SubLevel implements PhysicsPipelineBody {
    /** Mass of one block: slabs 0.5, stone-likes 2, the rest 1 (a test may replace it). */
    public static ToDoubleFunction<BlockState> BLOCK_MASS = state -> {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        String path = id == null ? "" : id.getPath();
        return path.endsWith("_slab") ? 0.5 : path.contains("stone") || path.contains("deepslate") ? 2.0 : 1.0;
    };
    public UUID splitFrom;

    public ServerSubLevel(Level level, UUID id, LevelPlot plot, Pose3d pose) {
        super(level, id, plot, pose);
    }

    /** Mass and plot-space centre of mass of the blocks as they are now. */
    public MassData getMassTracker() {
        double total = 0;
        Vector3d centre = new Vector3d();
        for (BlockPos p : getPlot().solidBlocks()) {
            double m = BLOCK_MASS.applyAsDouble(getLevel().getBlockState(p));
            total += m;
            centre.add((p.getX() + 0.5) * m, (p.getY() + 0.5) * m, (p.getZ() + 0.5) * m);
        }
        double mass = total;
        if (mass > 0) centre.div(mass);
        return new MassData() {
            public double getMass() { return mass; }
            public Vector3dc getCenterOfMass() { return centre; }
        };
    }

    public UUID getSplitFromSubLevel() { return splitFrom; }
}
