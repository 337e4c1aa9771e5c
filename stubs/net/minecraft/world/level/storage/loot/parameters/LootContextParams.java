// Stand-in for LootContextParams, written for this project.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.world.level.block.entity.BlockEntity;

public class LootContextParams {
    public static LootContextParam<BlockEntity> BLOCK_ENTITY;
    public LootContextParams() {}
}
