// Stand-in for RedstoneLinkNetworkHandler, written for this project.
package com.simibubi.create.content.redstone.link;

import java.util.Map;
import java.util.Set;
import net.createmod.catnip.data.Couple;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class RedstoneLinkNetworkHandler {
    public RedstoneLinkNetworkHandler() {}
    public void addToNetwork(LevelAccessor a0, IRedstoneLinkable a1) {}
    public Map<Couple<RedstoneLinkNetworkHandler.Frequency>,Set<IRedstoneLinkable>> networksIn(LevelAccessor a0) { return null; }
    public void removeFromNetwork(LevelAccessor a0, IRedstoneLinkable a1) {}
    public void updateNetworkOf(LevelAccessor a0, IRedstoneLinkable a1) {}

    public static class Frequency {
        public static RedstoneLinkNetworkHandler.Frequency EMPTY;
        public Frequency() {}
        public static RedstoneLinkNetworkHandler.Frequency of(ItemStack a0) { return null; }
    }
}
