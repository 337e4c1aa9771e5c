// Stand-in for KineticBlockEntity, written for this project.
package com.simibubi.create.content.kinetics.base;

import com.simibubi.create.content.equipment.goggles.IHaveGoggleInformation;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class KineticBlockEntity extends SmartBlockEntity implements IHaveGoggleInformation {
    public KineticBlockEntity() {}
    public KineticBlockEntity(BlockEntityType<?> a0, BlockPos a1, BlockState a2) {}
    public void addBehaviours(List<BlockEntityBehaviour> a0) {}
    public boolean addToGoggleTooltip(List<Component> a0, boolean a1) { return false; }
    public float getSpeed() { return 0; }
    public boolean isOverStressed() { return false; }
}
