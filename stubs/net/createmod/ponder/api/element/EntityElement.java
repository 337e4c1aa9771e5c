// Stand-in for EntityElement, written for this project.
package net.createmod.ponder.api.element;

public interface EntityElement extends PonderElement {
}
