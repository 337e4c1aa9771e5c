// Stand-in for PhysicsConstraintHandle, written for this project.
package dev.ryanhcode.sable.api.physics.constraint;

public interface PhysicsConstraintHandle {
    default void remove() {}
    default void setMotor(ConstraintJointAxis a0, double a1, double a2, double a3, boolean a4, double a5) {}
}
