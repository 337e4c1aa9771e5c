// Stand-in for Sable's ActiveSableCompanion, written for this project: finds the sub-level whose plot holds a point.
package dev.ryanhcode.sable;

import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.sublevel.ClientSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Position;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import org.joml.Vector3dc;

public class ActiveSableCompanion {
    public SubLevel getContaining(BlockEntity be) {
        BlockPos p = be.getBlockPos();
        return be.getLevel() == null ? null : SubLevelContainer.getContainer(be.getLevel()).getContaining(p.getX() + 0.5, p.getZ() + 0.5);
    }

    public SubLevel getContaining(Level level, Position p) {
        return SubLevelContainer.getContainer(level).getContaining(p.x(), p.z());
    }

    public SubLevel getContaining(Level level, Vector3dc p) {
        return SubLevelContainer.getContainer(level).getContaining(p.x(), p.z());
    }

    public ClientSubLevel getContainingClient(BlockEntity be) {
        return getContaining(be) instanceof ClientSubLevel c ? c : null;
    }
}
