// Stand-in for BlockStressValues, written for this project.
package com.simibubi.create.api.stress;

import com.simibubi.create.api.registry.SimpleRegistry;
import java.util.function.DoubleSupplier;
import net.minecraft.world.level.block.Block;

public class BlockStressValues {
    public static SimpleRegistry<Block,DoubleSupplier> IMPACTS;
    public BlockStressValues() {}
}
