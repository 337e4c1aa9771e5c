// Stand-in for Sable's PhysicsConstraintHandle, written for this project: a live constraint's motors and removal.
package dev.ryanhcode.sable.api.physics.constraint;

public interface PhysicsConstraintHandle {
    void remove();

    void setMotor(ConstraintJointAxis axis, double target, double stiffness, double damping, boolean hasMaxForce, double maxForce);
}
