// Stand-in for Catnip's Couple, written for this project: an ordered pair of two values of one type.
package net.createmod.catnip.data;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Fields are final and no setters exist, unlike Catnip's Couple, which is mutable.
 */
public class Couple<T> implements Iterable<T> {
    private final T first;
    private final T second;

    protected Couple(T first, T second) {
        this.first = first;
        this.second = second;
    }

    public static <T> Couple<T> create(T first, T second) { return new Couple<>(first, second); }

    public T getFirst() { return first; }

    public T getSecond() { return second; }

    @Override
    public Iterator<T> iterator() { return java.util.Arrays.asList(first, second).iterator(); }

    @Override
    public boolean equals(Object o) {
        return o instanceof Couple<?> c && Objects.equals(first, c.first) && Objects.equals(second, c.second);
    }

    @Override
    public int hashCode() { return Objects.hash(first, second); }
}
