// Stand-in for ElementLink, written for this project.
package net.createmod.ponder.api.element;

public interface ElementLink<T extends PonderElement> {
}
