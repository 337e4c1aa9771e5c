// Stand-in for FreeConstraintConfiguration, written for this project.
package dev.ryanhcode.sable.api.physics.constraint;

import org.joml.Quaterniondc;
import org.joml.Vector3dc;

public record FreeConstraintConfiguration(Vector3dc a0, Vector3dc a1, Quaterniondc a2) implements PhysicsConstraintConfiguration<FreeConstraintHandle> {
}
