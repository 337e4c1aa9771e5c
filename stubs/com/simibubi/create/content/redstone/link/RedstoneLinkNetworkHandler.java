// Stand-in for Create's RedstoneLinkNetworkHandler, written for this project: per-level networks of linkables keyed by frequency pair.
package com.simibubi.create.content.redstone.link;

import com.simibubi.create.infrastructure.config.AllConfigs;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import net.createmod.catnip.data.Couple;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class RedstoneLinkNetworkHandler {
    private final Map<LevelAccessor, Map<Couple<Frequency>, Set<IRedstoneLinkable>>> connections = new WeakHashMap<>();

    /**
     * Any level gets a network map made and kept on first use here, whereas Create only keeps maps
     * for loaded levels and warns and gives an unsaved map for any other.
     */
    public Map<Couple<Frequency>, Set<IRedstoneLinkable>> networksIn(LevelAccessor level) {
        return connections.computeIfAbsent(level, l -> new HashMap<>());
    }

    public Set<IRedstoneLinkable> getNetworkOf(LevelAccessor level, IRedstoneLinkable actor) {
        return networksIn(level).computeIfAbsent(actor.getNetworkKey(), k -> new LinkedHashSet<>());
    }

    public void addToNetwork(LevelAccessor level, IRedstoneLinkable actor) {
        getNetworkOf(level, actor).add(actor);
        updateNetworkOf(level, actor);
    }

    public void removeFromNetwork(LevelAccessor level, IRedstoneLinkable actor) {
        Set<IRedstoneLinkable> network = getNetworkOf(level, actor);
        network.remove(actor);
        if (network.isEmpty()) {
            networksIn(level).remove(actor.getNetworkKey());
            return;
        }
        updateNetworkOf(level, network.iterator().next());
    }

    /** Dead members leave; every listener receives the strongest strength transmitted within link range of it. */
    public void updateNetworkOf(LevelAccessor level, IRedstoneLinkable actor) {
        Set<IRedstoneLinkable> network = getNetworkOf(level, actor);
        network.removeIf(other -> !other.isAlive());
        for (IRedstoneLinkable listener : network) {
            if (!listener.isListening())
                continue;
            // Each listener here takes the strongest transmitter within range of itself, whereas
            // Create takes the strongest within range of the updating actor and gives it only to
            // listeners in that actor's range.
            int power = 0;
            for (IRedstoneLinkable other : network)
                if (withinRange(listener, other))
                    power = Math.max(power, Math.min(15, other.getTransmittedStrength()));
            listener.setReceivedStrength(power);
        }
    }

    public static boolean withinRange(IRedstoneLinkable from, IRedstoneLinkable to) {
        if (from == to)
            return true;
        BlockPos a = from.getLocation(), b = to.getLocation();
        double dx = a.getX() - b.getX(), dy = a.getY() - b.getY(), dz = a.getZ() - b.getZ();
        int range = AllConfigs.server().logistics.linkRange.get();
        return dx * dx + dy * dy + dz * dz < (double) range * range;
    }

    /** One half of a network key: equal by item; an empty stack is {@link #EMPTY}. */
    public static class Frequency {
        public static final Frequency EMPTY = new Frequency(null);

        private final Item item;

        private Frequency(Item item) { this.item = item; }

        public static Frequency of(ItemStack stack) {
            return stack.isEmpty() ? EMPTY : new Frequency(stack.getItem());
        }

        @Override
        public boolean equals(Object o) { return o instanceof Frequency f && f.item == item; }

        @Override
        public int hashCode() { return Objects.hashCode(item); }
    }
}
