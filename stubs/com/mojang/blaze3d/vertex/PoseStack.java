// Stand-in for PoseStack, written for this project.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    public PoseStack() {}
    public PoseStack.Pose last() { return null; }
    public void mulPose(Quaternionf a0) {}
    public void popPose() {}
    public void pushPose() {}
    public void translate(double a0, double a1, double a2) {}

    public static class Pose {
        public Pose() {}
        public Matrix4f pose() { return null; }
    }
}
