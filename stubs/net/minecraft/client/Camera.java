// Stand-in for Camera, written for this project.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class Camera {
    public Camera() {}
    public Vector3f getLookVector() { return null; }
    public Vec3 getPosition() { return null; }
    public Quaternionf rotation() { return null; }
}
