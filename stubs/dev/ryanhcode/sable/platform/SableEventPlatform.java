// Stand-in for Sable's SableEventPlatform, written for this project: keeps the physics-tick callbacks; the host's
// Level.tick calls tickPhysics.
package dev.ryanhcode.sable.platform;

import dev.ryanhcode.sable.api.event.SablePrePhysicsTickEvent;
import dev.ryanhcode.sable.sublevel.system.SubLevelPhysicsSystem;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.server.level.ServerLevel;

public interface SableEventPlatform {
    SableEventPlatform INSTANCE = new SableEventPlatform() {};
    List<SablePrePhysicsTickEvent> PHYSICS_TICK = new CopyOnWriteArrayList<>();

    default void onPhysicsTick(SablePrePhysicsTickEvent callback) {
        PHYSICS_TICK.add(callback);
    }

    /** One physics tick of a level: each callback with the level's physics system, then the pipeline's step. */
    default void tickPhysics(ServerLevel level, double timeStep) {
        SubLevelPhysicsSystem system = SubLevelPhysicsSystem.get(level);
        for (SablePrePhysicsTickEvent callback : PHYSICS_TICK) callback.prePhysicsTick(system, timeStep);
        system.getPipeline().step();
    }
}
