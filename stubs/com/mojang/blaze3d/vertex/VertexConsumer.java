// Stand-in for VertexConsumer, written for this project.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    default VertexConsumer addVertex(PoseStack.Pose a0, float a1, float a2, float a3) { return this; }
    default VertexConsumer setColor(int a0, int a1, int a2, int a3) { return this; }
    default VertexConsumer setLight(int a0) { return this; }
    default VertexConsumer setNormal(float a0, float a1, float a2) { return this; }
    default VertexConsumer setOverlay(int a0) { return this; }
    default VertexConsumer setUv(float a0, float a1) { return this; }
}
