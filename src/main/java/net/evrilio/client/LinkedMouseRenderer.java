/*
 * Renders the controller from cached partial models, each rotated about the block center to match
 * the block's facing, with moving parts offset by press or tilt values interpolated between the
 * previous and current tick. Keycaps, space bar and mouse buttons sink by their press amount, and
 * the stick tilts about a fixed pivot. The screen color comes from a camera-link bitmask that
 * screenState caches per block entity for up to 10 game ticks, so the camera lookup does not run
 * every frame.
 */
package net.evrilio.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.simibubi.create.foundation.blockEntity.renderer.SafeBlockEntityRenderer;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;

import java.util.WeakHashMap;

import net.createmod.catnip.animation.AnimationTickHolder;
import net.createmod.catnip.render.CachedBuffers;
import net.createmod.catnip.render.SuperByteBuffer;
import net.evrilio.beam.TractorBeamBlockEntity;
import net.evrilio.controller.LinkedMouseBlock;
import net.evrilio.controller.LinkedMouseBlockEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The controller's block-entity renderer: pressed keycaps, space bar, mouse buttons, the tilting
 * stick and the status screen.
 */
public class LinkedMouseRenderer extends SafeBlockEntityRenderer<LinkedMouseBlockEntity> {

    /** Cap centers in block pixels. */
    private static final float[] CAP_X = {2.75f, 4.55f, 6.35f, 8.15f, 9.95f, 11.75f};
    /**
     * Row depths in block pixels; together with CAP_X they place the 3 × 6 keycap grid.
     */
    private static final float[] CAP_Z = {2.5f, 3.85f, 5.2f};

    /**
     * Key press depth is 0.3 of a block pixel, so a fully pressed key (press 1) drops 0.01875
     * blocks.
     */
    private static final float KEY_TRAVEL = 1f / 16f * 0.3f;
    /** Linear press depth of the mouse buttons. */
    private static final float BUTTON_TRAVEL = 1f / 64f;

    /**
     * Maximum tilt per axis: a stick value of 1 rotates the stick 22 degrees.
     */
    private static final float STICK_TILT = (float) Math.toRadians(22);

    public LinkedMouseRenderer(BlockEntityRendererProvider.Context context) {}

    @Override
    protected void renderSafe(LinkedMouseBlockEntity be, float partialTicks, PoseStack ps, MultiBufferSource buffer, int light, int overlay) {
        BlockState state = be.getBlockState();
        Direction facing = state.hasProperty(LinkedMouseBlock.FACING) ? state.getValue(LinkedMouseBlock.FACING) : Direction.SOUTH;
        // Yaw relative to south: EAST gives 270, applied below as -270 degrees. A state without
        // the facing property falls back to SOUTH, which means no rotation.
        int degrees = switch (facing) {
            case WEST -> 90;
            case NORTH -> 180;
            case EAST -> 270;
            default -> 0;
        };
        float rot = (float) Math.toRadians(-degrees);
        VertexConsumer vb = buffer.getBuffer(RenderType.solid());

        // 18 keycaps in a 3 × 6 grid.
        for (int row = 0; row < CAP_Z.length; row++) {
            for (int col = 0; col < CAP_X.length; col++) {
                // Row-major cap index, for example row 1, column 2 gives 1 × 6 + 2 = 8. Indices
                // 0–17 are the caps, and index 18 is the space bar.
                int r = row * CAP_X.length + col;
                // Lerping from the previous tick's press to the current one smooths motion between
                // ticks; at partialTicks 0.5 a press going from 0 to 1 renders at 0.5.
                float press = Mth.lerp(partialTicks, be.capPressPrev[r], be.capPress[r]);
                base(ModPartials.KEYCAP, state, rot)
                        .translate(CAP_X[col] / 16, -press * KEY_TRAVEL, CAP_Z[row] / 16)
                        .light(light).renderInto(ps, vb);
            }
        }
        float spPress = Mth.lerp(partialTicks, be.capPressPrev[18], be.capPress[18]);
        base(ModPartials.SPACEBAR, state, rot)
                .translate(0, -spPress * KEY_TRAVEL, 0)
                .light(light).renderInto(ps, vb);

        float left = Mth.lerp(partialTicks, be.buttonPressPrev[0], be.buttonPress[0]);
        float right = Mth.lerp(partialTicks, be.buttonPressPrev[1], be.buttonPress[1]);
        base(ModPartials.MOUSE_LEFT, state, rot).translate(0, -left * BUTTON_TRAVEL, 0).light(light).renderInto(ps, vb);
        base(ModPartials.MOUSE_RIGHT, state, rot).translate(0, -right * BUTTON_TRAVEL, 0).light(light).renderInto(ps, vb);

        // The stick tilts around its pivot.
        float tx = Mth.lerp(partialTicks, be.stickXPrev, be.stickX);
        float ty = Mth.lerp(partialTicks, be.stickYPrev, be.stickY);
        // Moving to the pivot, tilting and moving back makes the stick rotate about its pivot
        // instead of the model origin. The Z tilt follows stick X, and the X tilt follows stick Y.
        base(ModPartials.STICK, state, rot)
                .translate(9.0f / 32.0f, 4.25f / 16, 0.75f)
                .rotateZ(-tx * STICK_TILT).rotateX(-ty * STICK_TILT)
                .translate(-(9.0f / 32.0f), -4.25f / 16, -0.75f)
                .light(light).renderInto(ps, vb);

        // Screen color: off, linked (dim), or viewing (full-bright with a gentle pulse); stasis tints it.
        int screenState = screenState(be);
        boolean viewing = (screenState & 1) != 0;
        boolean stasis = (screenState & 4) != 0;
        int sr, sg, sb;
        // Bit 1 clear means no camera was found, so the screen shows as off.
        if ((screenState & 2) == 0) {
            sr = 34; sg = 38; sb = 44;                      // off
        } else if (!viewing) {
            sr = stasis ? 90 : 50; sg = stasis ? 70 : 100; sb = stasis ? 120 : 112;   // linked — dim
        } else {                                           // viewing — pulsing glow
            // Glow swings between 0.84 and 1.0, so a non-stasis red of 140 ranges from 117 to 140.
            float glow = 0.92f + 0.08f * Mth.sin((float) (AnimationTickHolder.getRenderTime() * 0.9));
            sr = (int) ((stasis ? 205 : 140) * glow);
            sg = (int) ((stasis ? 160 : 230) * glow);
            sb = (int) (255 * glow);
        }
        // While viewing, full-bright light and no diffuse shading make the screen look self-lit.
        // Other states take the world light.
        base(ModPartials.SCREEN, state, rot).color(sr, sg, sb, 255).light(viewing ? 0xF000F0 : light).disableDiffuse()
                .renderInto(ps, vb);
    }

    /** Per-controller screen state cache, refreshed every 10 game ticks: {state, gameTime}. */
    private static final WeakHashMap<LinkedMouseBlockEntity, int[]> SCREENS = new WeakHashMap<>();

    private static int screenState(LinkedMouseBlockEntity be) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null || be.getLevel() != mc.level) return 0;
        long now = mc.level.getGameTime();
        int[] cached = SCREENS.get(be);
        // An entry under 10 ticks old is reused. An entry stamped later than the current game time
        // is recomputed.
        if (cached != null && now - cached[1] < 10 && now >= cached[1]) return cached[0];
        int v = 0;
        try {
            // bit 0 viewing, bit 1 linked camera, bit 2 stasis
            TractorBeamBlockEntity linked = BeamCameraClient.linkedCamera(mc, be, true);
            // A camera from the true lookup also sets the viewing bit; otherwise the false lookup
            // can only set the linked bit. For example, a linked camera in stasis that is not
            // being viewed gives 2 | 4 = 6.
            TractorBeamBlockEntity camera = linked != null ? linked : BeamCameraClient.linkedCamera(mc, be, false);
            if (camera != null) v = 2 | (linked != null ? 1 : 0) | (camera.isStasis() ? 4 : 0);
        } catch (Throwable ignored) {}
        SCREENS.put(be, new int[]{v, (int) now});
        return v;
    }

    private static SuperByteBuffer base(PartialModel part, BlockState state, float rot) {
        // Centering, rotating and uncentering makes the facing rotation pivot on the block's
        // middle.
        return CachedBuffers.partial(part, state).center().rotateY(rot).uncenter();
    }
}
