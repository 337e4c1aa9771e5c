// Stand-in for Create's BlockStressValues, written for this project: the registry of blocks' stress impacts.
package com.simibubi.create.api.stress;

import com.simibubi.create.api.registry.SimpleRegistry;
import java.util.function.DoubleSupplier;
import net.minecraft.world.level.block.Block;

public class BlockStressValues {
    public static final SimpleRegistry<Block, DoubleSupplier> IMPACTS = SimpleRegistry.create();
}
