// Stand-in for PonderElement, written for this project.
package net.createmod.ponder.api.element;

public interface PonderElement {
}
