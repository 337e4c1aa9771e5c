// Stand-in for ConstraintJointAxis, written for this project.
package dev.ryanhcode.sable.api.physics.constraint;

public enum ConstraintJointAxis {
    LINEAR_X, LINEAR_Y, LINEAR_Z;
    public static ConstraintJointAxis[] ANGULAR;
}
