// Stand-in for Sable's FreeConstraintHandle, written for this project: the handle of a free (six-axis) joint.
package dev.ryanhcode.sable.api.physics.constraint;

public interface FreeConstraintHandle extends PhysicsConstraintHandle {
}
