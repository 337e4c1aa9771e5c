// Stand-in for Minecraft's LootContextParams, written for this project: the loot parameters the host's drops carry.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;

public class LootContextParams {
    public static final LootContextParam<BlockEntity> BLOCK_ENTITY = new LootContextParam<>(ResourceLocation.withDefaultNamespace("block_entity"));
}
