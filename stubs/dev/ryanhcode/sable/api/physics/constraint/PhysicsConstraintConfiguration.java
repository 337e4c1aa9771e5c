// Stand-in for Sable's PhysicsConstraintConfiguration, written for this project: what a constraint is made from.
package dev.ryanhcode.sable.api.physics.constraint;

public interface PhysicsConstraintConfiguration<T extends PhysicsConstraintHandle> {
}
