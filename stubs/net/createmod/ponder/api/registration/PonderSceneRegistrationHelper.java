// Stand-in for PonderSceneRegistrationHelper, written for this project.
package net.createmod.ponder.api.registration;

public interface PonderSceneRegistrationHelper<T> {
    default MultiSceneBuilder forComponents(T... a0) { return null; }
}
