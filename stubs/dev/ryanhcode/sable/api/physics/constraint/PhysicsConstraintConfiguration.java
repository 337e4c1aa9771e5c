// Stand-in for PhysicsConstraintConfiguration, written for this project.
package dev.ryanhcode.sable.api.physics.constraint;

public interface PhysicsConstraintConfiguration<T extends PhysicsConstraintHandle> {
}
