// Stand-in for Outliner, written for this project.
package net.createmod.catnip.outliner;

import net.minecraft.core.BlockPos;

public class Outliner {
    public Outliner() {}
    public static Outliner getInstance() { return null; }
    public Outline.OutlineParams showCluster(Object a0, Iterable<BlockPos> a1) { return null; }
}
