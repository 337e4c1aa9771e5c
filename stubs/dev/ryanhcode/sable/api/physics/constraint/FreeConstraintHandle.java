// Stand-in for FreeConstraintHandle, written for this project.
package dev.ryanhcode.sable.api.physics.constraint;

public interface FreeConstraintHandle extends PhysicsConstraintHandle {
}
