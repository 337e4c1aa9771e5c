// Stand-in for MassData, written for this project.
package dev.ryanhcode.sable.api.physics.mass;

import org.joml.Vector3dc;

public interface MassData {
    default Vector3dc getCenterOfMass() { return null; }
    default double getMass() { return 0; }
}
