// Stand-in for Ponder's WorldSectionElement, written for this project: a shown part of the scene's world.
package net.createmod.ponder.api.element;

import net.createmod.ponder.api.scene.Selection;

public interface WorldSectionElement extends PonderElement {
    Selection selection();
}
