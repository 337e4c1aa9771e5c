// Stand-in for MultiTagBuilder, written for this project.
package net.createmod.ponder.api.registration;

public interface MultiTagBuilder {

    public static interface Tag<T> {
        default MultiTagBuilder.Tag<T> add(T a0) { return null; }
    }
}
