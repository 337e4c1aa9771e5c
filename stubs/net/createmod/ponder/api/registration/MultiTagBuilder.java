// Stand-in for Ponder's MultiTagBuilder, written for this project: adds components to a tag.
package net.createmod.ponder.api.registration;

public interface MultiTagBuilder {

    interface Tag<T> {
        MultiTagBuilder.Tag<T> add(T component);
    }
}
