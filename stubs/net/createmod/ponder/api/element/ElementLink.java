// Stand-in for Ponder's ElementLink, written for this project: a handle to an element a scene added.
package net.createmod.ponder.api.element;

public interface ElementLink<T extends PonderElement> {
    T element();
}
