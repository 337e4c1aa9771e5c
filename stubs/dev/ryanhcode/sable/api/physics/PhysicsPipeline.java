// Stand-in for PhysicsPipeline, written for this project.
package dev.ryanhcode.sable.api.physics;

import dev.ryanhcode.sable.api.physics.constraint.PhysicsConstraintConfiguration;
import dev.ryanhcode.sable.api.physics.constraint.PhysicsConstraintHandle;

public interface PhysicsPipeline {
    default <T extends PhysicsConstraintHandle> T addConstraint(PhysicsPipelineBody a0, PhysicsPipelineBody a1, PhysicsConstraintConfiguration<T> a2) { return null; }
}
