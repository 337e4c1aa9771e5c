// Stand-in for Sable's SablePrePhysicsTickEvent, written for this project: a callback run before each physics step.
package dev.ryanhcode.sable.api.event;

import dev.ryanhcode.sable.sublevel.system.SubLevelPhysicsSystem;

public interface SablePrePhysicsTickEvent {
    void prePhysicsTick(SubLevelPhysicsSystem system, double timeStep);
}
