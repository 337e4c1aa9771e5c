// Stand-in for Sable's FreeConstraintConfiguration, written for this project: a six-axis joint between anchor A (in
// body A's plot space, or the world) and anchor B (in body B's plot space); the joint frame is body A's orientation
// times {@code orientation}, and its motors drive B's anchor offset and B's rotation in that frame.
package dev.ryanhcode.sable.api.physics.constraint;

import org.joml.Quaterniondc;
import org.joml.Vector3dc;

public record FreeConstraintConfiguration(Vector3dc anchorA, Vector3dc anchorB, Quaterniondc orientation) implements PhysicsConstraintConfiguration<FreeConstraintHandle> {
}
