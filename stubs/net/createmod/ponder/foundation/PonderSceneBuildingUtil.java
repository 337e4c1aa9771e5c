// Stand-in for Ponder's PonderSceneBuildingUtil, written for this project: grid positions, cuboid selections and block points.
package net.createmod.ponder.foundation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import net.createmod.ponder.api.scene.PositionUtil;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.createmod.ponder.api.scene.Selection;
import net.createmod.ponder.api.scene.SelectionUtil;
import net.createmod.ponder.api.scene.VectorUtil;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

public class PonderSceneBuildingUtil implements SceneBuildingUtil, PositionUtil, SelectionUtil, VectorUtil {
    /** Every position from one corner to the other, inclusive. */
    public record Cuboid(BlockPos from, BlockPos to) implements Selection {
        public Iterator<BlockPos> iterator() {
            List<BlockPos> all = new ArrayList<>();
            for (int x = Math.min(from.getX(), to.getX()); x <= Math.max(from.getX(), to.getX()); x++)
                for (int y = Math.min(from.getY(), to.getY()); y <= Math.max(from.getY(), to.getY()); y++)
                    for (int z = Math.min(from.getZ(), to.getZ()); z <= Math.max(from.getZ(), to.getZ()); z++)
                        all.add(new BlockPos(x, y, z));
            return all.iterator();
        }
    }

    public PositionUtil grid() { return this; }
    public SelectionUtil select() { return this; }
    public VectorUtil vector() { return this; }

    public BlockPos at(int x, int y, int z) {
        return new BlockPos(x, y, z);
    }

    public Selection fromTo(int x1, int y1, int z1, int x2, int y2, int z2) {
        return new Cuboid(at(x1, y1, z1), at(x2, y2, z2));
    }

    public Selection position(BlockPos pos) {
        return new Cuboid(pos, pos);
    }

    public Selection position(int x, int y, int z) {
        return position(at(x, y, z));
    }

    public Vec3 blockSurface(BlockPos pos, Direction face) {
        return new Vec3(pos.getX() + .5 + face.getStepX() * .5, pos.getY() + .5 + face.getStepY() * .5,
                pos.getZ() + .5 + face.getStepZ() * .5);
    }

    public Vec3 topOf(BlockPos pos) {
        return new Vec3(pos.getX() + .5, pos.getY() + 1, pos.getZ() + .5);
    }
}
