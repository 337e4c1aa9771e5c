// Stand-in for Create's BlockEntityBehaviour, written for this project: the type of a smart block entity's behaviours (the mod adds none).
package com.simibubi.create.foundation.blockEntity.behaviour;

public abstract class BlockEntityBehaviour {
}
