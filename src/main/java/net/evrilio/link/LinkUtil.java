package net.evrilio.link;

import com.simibubi.create.Create;
import com.simibubi.create.content.redstone.link.IRedstoneLinkable;
import com.simibubi.create.content.redstone.link.RedstoneLinkNetworkHandler.Frequency;
import com.simibubi.create.infrastructure.config.AllConfigs;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.companion.math.JOMLConversion;
import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.Set;

import net.createmod.catnip.data.Couple;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

import org.joml.Vector3d;

/** Shared helpers for reading and writing Create's redstone-link network. */
public final class LinkUtil {

    private LinkUtil() {}

    /** A block's center in world coordinates, transformed out of its sub-level if it sits on one. */
    public static Vector3d worldCenter(Level level, BlockPos pos) {
        Vector3d center = JOMLConversion.atCenterOf(pos);
        // A null result means the block is not on a sub-level, and the center is used
        // untransformed.
        SubLevel subLevel = Sable.HELPER.getContaining(level, center);
        if (subLevel != null)
            subLevel.logicalPose().transformPosition(center);
        return center;
    }

    /**
     * The strongest power transmitted on the given frequency pair within link range
     * of {@code anchor}.
     */
    public static int readStrength(Level level, Vector3d anchor, Couple<Frequency> key) {
        // An all-empty pair never reads power, matching LinkTransmitter.
        if (key.getFirst() == Frequency.EMPTY && key.getSecond() == Frequency.EMPTY)
            return 0;
        // the network bucket for this exact frequency pair
        Set<IRedstoneLinkable> links = Create.REDSTONE_LINK_NETWORK_HANDLER.networksIn(level).get(key);
        if (links == null || links.isEmpty())
            return 0;
        int range = AllConfigs.server().logistics.linkRange.get();
        // Distances are compared squared; with range 128 the limit is 16384.
        double rangeSquared = (double) range * range;
        int strength = 0;
        for (IRedstoneLinkable link : links) {
            // filter before measuring, so only live, stronger transmitters cost a sub-level query
            if (!link.isAlive())
                continue;
            int transmitted = link.getTransmittedStrength();
            // Only a stronger transmitter can raise the result, so weaker ones are skipped before
            // the distance check.
            if (transmitted <= strength)
                continue;
            BlockPos pos = link.getLocation();
            if (pos == null)
                continue;
            if (worldCenter(level, pos).distanceSquared(anchor) <= rangeSquared)
                strength = Math.min(15, transmitted);
            // 15 is the ceiling, so no later link can do better.
            if (strength >= 15)
                break;
        }
        return strength;
    }
}
