// Stand-in for Ponder's PonderElement, written for this project: something a scene shows.
package net.createmod.ponder.api.element;

public interface PonderElement {
}
