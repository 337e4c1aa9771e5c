// Stand-in for Ponder's EntityElement, written for this project: an entity a scene placed.
package net.createmod.ponder.api.element;

import net.minecraft.world.entity.Entity;

public interface EntityElement extends PonderElement {
    Entity entity();
}
