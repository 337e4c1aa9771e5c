// Stand-in for WorldSectionElement, written for this project.
package net.createmod.ponder.api.element;

public interface WorldSectionElement extends PonderElement {
}
