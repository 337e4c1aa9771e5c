// Stand-in for BlockEntityBehaviour, written for this project.
package com.simibubi.create.foundation.blockEntity.behaviour;

public abstract class BlockEntityBehaviour {
    public BlockEntityBehaviour() {}
}
