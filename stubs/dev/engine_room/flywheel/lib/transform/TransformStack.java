// Stand-in for Flywheel's TransformStack, written for this project: translate, rotate and scale, with the derived helpers built on them as Flywheel does.
package dev.engine_room.flywheel.lib.transform;

import org.joml.Quaternionf;
import org.joml.Quaternionfc;

public interface TransformStack<Self extends TransformStack<Self>> {
    Self translate(float x, float y, float z);
    Self rotate(Quaternionfc quaternion);
    Self scale(float x, float y, float z);

    default Self center() { return translate(0.5f, 0.5f, 0.5f); }
    default Self uncenter() { return translate(-0.5f, -0.5f, -0.5f); }
    default Self rotateX(float radians) { return rotate(new Quaternionf().rotationX(radians)); }
    default Self rotateY(float radians) { return rotate(new Quaternionf().rotationY(radians)); }
    default Self rotateZ(float radians) { return rotate(new Quaternionf().rotationZ(radians)); }
}
