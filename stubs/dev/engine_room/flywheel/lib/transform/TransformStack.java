// Stand-in for TransformStack, written for this project.
package dev.engine_room.flywheel.lib.transform;

import org.joml.Quaternionfc;

public interface TransformStack<Self extends TransformStack<Self>> {
    default Self center() { return null; }
    default Self rotate(Quaternionfc a0) { return null; }
    default Self rotateX(float a0) { return null; }
    default Self rotateY(float a0) { return null; }
    default Self rotateZ(float a0) { return null; }
    default Self scale(float a0, float a1, float a2) { return null; }
    default Self translate(float a0, float a1, float a2) { return null; }
    default Self uncenter() { return null; }
}
