/*
 * Draws a stasis bolt as three camera-facing squares stacked at the entity's origin: a soft,
 * pulsing halo, then a hard-edged core that pulses with it, then a small bright centre of fixed
 * size. The render method turns the pose toward the camera, and each square is built by quad from
 * four quadVertex calls. The pose is restored before the base renderer runs.
 */
package net.evrilio.client.stasis;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.evrilio.TractorBeams;
import net.evrilio.client.BeamRenderTypes;
import net.evrilio.stasis.StasisBoltEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/** A bright violet orb riding the bolt. */
public class StasisBoltRenderer extends EntityRenderer<StasisBoltEntity> {
    public static final ResourceLocation ORB =
        TractorBeams.id("textures/effect/orb.png");

    public StasisBoltRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(StasisBoltEntity bolt, float yaw, float partialTick, PoseStack pose,
                       MultiBufferSource buffers, int light) {
        // Tick count plus partial tick keeps the pulse smooth between ticks. The size factor
        // swings between 0.88 and 1.12, and at 0.9 radians per tick one cycle takes about seven
        // ticks.
        float pulse = 1 + 0.12f * Mth.sin((bolt.tickCount + partialTick) * 0.9f);

        pose.pushPose();
        // Applying the camera's orientation turns the flat quads so they always face the viewer.
        pose.mulPose(this.entityRenderDispatcher.cameraOrientation());

        PoseStack.Pose entry = pose.last();

        // the halo uses the soft render type
        float haloSize = 1.0f * pulse;
        quad(buffers.getBuffer(BeamRenderTypes.soft(ORB)), entry, haloSize, 150, 90, 255, 120);

        // the core is drawn hard-edged on top of the halo
        VertexConsumer core = buffers.getBuffer(RenderType.beaconBeam(ORB, true));
        float coreSize = 0.5f * pulse;
        quad(core, entry, coreSize, 196, 140, 255, 230);

        // and a sliver of near-white at the heart, so it never looks unlit
        quad(core, entry, 0.22f, 255, 240, 255, 255);

        // Popping here keeps the camera rotation out of whatever the base renderer draws.
        pose.popPose();

        super.render(bolt, yaw, partialTick, pose, buffers, light);
    }

    private static void quad(VertexConsumer vc, PoseStack.Pose e, float size,
                             int r, int g, int b, int a) {
        // Half the size on each side centres the square on the bolt; at pulse 1 the halo spans
        // -0.5 to 0.5.
        float h = size / 2f;
        quadVertex(vc, e, -h, -h, 0, 1, r, g, b, a);
        quadVertex(vc, e, h, -h, 1, 1, r, g, b, a);
        quadVertex(vc, e, h, h, 1, 0, r, g, b, a);
        quadVertex(vc, e, -h, h, 0, 0, r, g, b, a);
    }

    private static void quadVertex(VertexConsumer vc, PoseStack.Pose e, float x, float y,
                                   float u, float v, int r, int g, int b, int a) {
        // The packed light 0xF000F0 is full brightness, so the orb glows the same in dark places.
        vc.addVertex(e, x, y, 0f)
            .setColor(r, g, b, a)
            .setUv(u, v)
            .setOverlay(OverlayTexture.NO_OVERLAY)
            .setLight(0xF000F0)
            .setNormal(0, 1, 0);
    }

    @Override
    public ResourceLocation getTextureLocation(StasisBoltEntity bolt) {
        return ORB;
    }
}
