// Stand-in for SableEventPlatform, written for this project.
package dev.ryanhcode.sable.platform;

import dev.ryanhcode.sable.api.event.SablePrePhysicsTickEvent;

public interface SableEventPlatform {
    SableEventPlatform INSTANCE = null;
    default void onPhysicsTick(SablePrePhysicsTickEvent a0) {}
}
