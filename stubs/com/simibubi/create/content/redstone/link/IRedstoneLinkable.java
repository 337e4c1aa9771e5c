// Stand-in for IRedstoneLinkable, written for this project.
package com.simibubi.create.content.redstone.link;

import net.createmod.catnip.data.Couple;
import net.minecraft.core.BlockPos;

public interface IRedstoneLinkable {
    default BlockPos getLocation() { return null; }
    default int getTransmittedStrength() { return 0; }
    default boolean isAlive() { return false; }
    default void setReceivedStrength(int a0) {}
    default boolean isListening() { return false; }
    default Couple<RedstoneLinkNetworkHandler.Frequency> getNetworkKey() { return null; }
}
