// Stand-in for Catnip's Outliner, written for this project: the shown outlines by slot; one not shown again for a client tick goes away.
package net.createmod.catnip.outliner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;

public class Outliner {
    private static final Outliner INSTANCE = new Outliner();
    private final Map<Object, ClusterOutline> outlines = new HashMap<>();

    public static Outliner getInstance() { return INSTANCE; }

    public Map<Object, ClusterOutline> getOutlines() { return outlines; }

    public Outline.OutlineParams showCluster(Object slot, Iterable<BlockPos> selection) {
        ClusterOutline outline = new ClusterOutline(selection);
        outlines.put(slot, outline);
        return outline.getParams();
    }

    /** Run once per client tick. */
    public void tickOutlines() {
        outlines.values().removeIf(o -> --o.ticksTillRemoval < 0);
    }

    public static class ClusterOutline extends Outline {
        public final List<BlockPos> positions = new ArrayList<>();
        int ticksTillRemoval = 1;

        ClusterOutline(Iterable<BlockPos> selection) { selection.forEach(positions::add); }
    }
}
