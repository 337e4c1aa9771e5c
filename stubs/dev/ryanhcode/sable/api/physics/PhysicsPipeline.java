// Stand-in for Sable's PhysicsPipeline, written for this project: where constraints between bodies are added.
package dev.ryanhcode.sable.api.physics;

import dev.ryanhcode.sable.api.physics.constraint.PhysicsConstraintConfiguration;
import dev.ryanhcode.sable.api.physics.constraint.PhysicsConstraintHandle;

public interface PhysicsPipeline {
    /** Joins body A (null: the world) to body B. */
    <T extends PhysicsConstraintHandle> T addConstraint(PhysicsPipelineBody bodyA, PhysicsPipelineBody bodyB, PhysicsConstraintConfiguration<T> config);
}
