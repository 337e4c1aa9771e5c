// Stand-in for NonNullList, written for this project.
package net.minecraft.core;

import java.util.AbstractList;

public class NonNullList<E> extends AbstractList<E> {
    public NonNullList() {}
    public E get(int a0) { return null; }
    public int size() { return 0; }
}
