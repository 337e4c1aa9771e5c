// Stand-in for Sable's MassData, written for this project: a body's mass and plot-space centre of mass.
package dev.ryanhcode.sable.api.physics.mass;

import org.joml.Vector3dc;

public interface MassData {
    double getMass();

    Vector3dc getCenterOfMass();
}
