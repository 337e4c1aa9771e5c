// Stand-in for SablePrePhysicsTickEvent, written for this project.
package dev.ryanhcode.sable.api.event;

import dev.ryanhcode.sable.sublevel.system.SubLevelPhysicsSystem;

public interface SablePrePhysicsTickEvent {
    void prePhysicsTick(SubLevelPhysicsSystem a0, double a1);
}
