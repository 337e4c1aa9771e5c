// Stand-in for Sable's LevelPlot, written for this project: a sub-level's region of block coordinates far out in its level.
package dev.ryanhcode.sable.sublevel.plot;

import dev.ryanhcode.sable.companion.math.BoundingBox3ic;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class LevelPlot {
    public static final int SIZE = 4096, BASE = 20_000_000;
    public final int index;
    /** Plot position of relative block (0,0,0). */
    public final BlockPos origin;
    /** Plot positions of the sub-level's blocks (those turned to air are skipped when read). */
    public final Set<BlockPos> blocks = new LinkedHashSet<>();
    private final Level level;

    public LevelPlot(Level level, int index) {
        this.level = level;
        this.index = index;
        this.origin = new BlockPos(BASE + index * SIZE, 0, BASE);
    }

    /** Whether a point (any height) lies in this plot's region. */
    public boolean contains(double x, double z) {
        return Math.abs(x - origin.getX()) < SIZE / 2 && Math.abs(z - origin.getZ()) < SIZE / 2;
    }

    public List<BlockPos> solidBlocks() {
        return blocks.stream().filter(p -> !level.getBlockState(p).isAir()).toList();
    }

    public BoundingBox3ic getBoundingBox() {
        List<BlockPos> solid = solidBlocks();
        if (solid.isEmpty()) return new Box(origin.getX(), origin.getY(), origin.getZ(), origin.getX(), origin.getY(), origin.getZ());
        int[] b = {Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE};
        for (BlockPos p : solid) {
            b[0] = Math.min(b[0], p.getX()); b[1] = Math.min(b[1], p.getY()); b[2] = Math.min(b[2], p.getZ());
            b[3] = Math.max(b[3], p.getX()); b[4] = Math.max(b[4], p.getY()); b[5] = Math.max(b[5], p.getZ());
        }
        return new Box(b[0], b[1], b[2], b[3], b[4], b[5]);
    }

    public record Box(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) implements BoundingBox3ic {}
}
