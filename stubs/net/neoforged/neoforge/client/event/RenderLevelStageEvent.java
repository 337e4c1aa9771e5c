// Stand-in for NeoForge's RenderLevelStageEvent, written for this project: one stage of a level frame with its camera, pose stack, projection and partial tick.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.neoforged.bus.api.Event;
import org.joml.Matrix4f;

public class RenderLevelStageEvent extends Event {
    private final Stage stage;
    private final PoseStack poseStack;
    private final Matrix4f projectionMatrix;
    private final DeltaTracker partialTick;
    private final Camera camera;

    public RenderLevelStageEvent(Stage stage, PoseStack poseStack, Matrix4f projectionMatrix, DeltaTracker partialTick, Camera camera) {
        this.stage = stage;
        this.poseStack = poseStack;
        this.projectionMatrix = projectionMatrix;
        this.partialTick = partialTick;
        this.camera = camera;
    }

    public Stage getStage() { return stage; }
    public PoseStack getPoseStack() { return poseStack; }
    public Matrix4f getProjectionMatrix() { return projectionMatrix; }
    public DeltaTracker getPartialTick() { return partialTick; }
    public Camera getCamera() { return camera; }

    /**
     * Only these two stages exist in this stub, while NeoForge's Stage has more, such as AFTER_SKY
     * and AFTER_PARTICLES.
     */
    public static final class Stage {
        public static final Stage AFTER_SOLID_BLOCKS = new Stage("after_solid_blocks");
        public static final Stage AFTER_TRANSLUCENT_BLOCKS = new Stage("after_translucent_blocks");
        private final String name;

        private Stage(String name) { this.name = name; }

        @Override
        public String toString() { return name; }
    }
}
