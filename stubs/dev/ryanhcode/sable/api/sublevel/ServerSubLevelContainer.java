// Stand-in for Sable's ServerSubLevelContainer, written for this project: a server level's sub-levels, copied to the
// client level of the same dimension (Minecraft.getInstance().level) when there is one.
package dev.ryanhcode.sable.api.sublevel;

import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.companion.math.Pose3dc;
import dev.ryanhcode.sable.sublevel.ClientSubLevel;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ServerSubLevelContainer extends SubLevelContainer {
    ServerSubLevelContainer(Level level) {
        super(level);
    }

    /** A new sub-level of {@code blocks} (relative positions), its relative origin placed by {@code pose} (see Pose3dc). */
    public ServerSubLevel add(Map<BlockPos, BlockState> blocks, Pose3dc pose) {
        ServerSubLevel sub = (ServerSubLevel) add(UUID.randomUUID(), nextPlot, blocks, pose);
        ClientSubLevelContainer client = client();
        if (client != null) client.add(sub.getUniqueId(), sub.getPlot().index, blocks, pose);
        return sub;
    }

    @Override
    public void remove(SubLevel sub) {
        super.remove(sub);
        ClientSubLevelContainer client = client();
        SubLevel copy = client == null ? null : client.getSubLevel(sub.getUniqueId());
        if (copy != null) client.remove(copy);
    }

    /** Splits {@code piece} (positions relative to the plot origin) off into a new sub-level, split from {@code sub}. */
    public ServerSubLevel split(ServerSubLevel sub, Set<BlockPos> piece) {
        ServerSubLevel out = (ServerSubLevel) split(sub, UUID.randomUUID(), nextPlot, piece);
        ClientSubLevelContainer client = client();
        SubLevel copy = client == null ? null : client.getSubLevel(sub.getUniqueId());
        if (copy != null) client.split(copy, out.getUniqueId(), out.getPlot().index, piece);
        return out;
    }

    /** Hands each sub-level's pose to its client copy, which keeps its previous pose for interpolation. */
    public void syncPoses() {
        ClientSubLevelContainer client = client();
        if (client == null) return;
        for (SubLevel sub : getAllSubLevels()) {
            if (client.getSubLevel(sub.getUniqueId()) instanceof ClientSubLevel copy) {
                copy.lastPose = new Pose3d(copy.logicalPose());
                copy.logicalPose().set(sub.logicalPose());
            }
        }
    }

    private ClientSubLevelContainer client() {
        ClientLevel cl = Minecraft.getInstance().level;
        return cl != null && cl.dimension().equals(level.dimension()) ? getContainer(cl) : null;
    }
}
