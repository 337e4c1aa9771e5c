package net.evrilio;

import net.evrilio.beam.TractorBeamBlockEntity;
import net.evrilio.client.BeamClient;
import net.evrilio.client.LinkedMouseClient;
import net.evrilio.controller.LinkedMouseBlockEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;

/**
 * Client-side hooks: every method runs on the logical client and touches client-only state (Minecraft instance,
 * beam visuals, the controller mouse).
 *
 * <p>Kept as a separate class so no client class is touched on a dedicated server.
 */
public final class TractorBeamsClientHooks {
    private TractorBeamsClientHooks() {}

    public static void beamLoaded(TractorBeamBlockEntity tractorBe) { BeamClient.onLoad(tractorBe); }
    public static void beamUnloaded(TractorBeamBlockEntity tractorBe) { BeamClient.onUnload(tractorBe); }
    public static void beamClientTick(TractorBeamBlockEntity tractorBe) { BeamClient.tick(tractorBe); }
    public static void tetherChanged(TractorBeamBlockEntity tractorBe, int oldTether, int newTether) {
        BeamClient.onTetherChanged(tractorBe, oldTether, newTether);
    }
    public static void beamGrabbed(TractorBeamBlockEntity tractorBe) { BeamClient.onGrab(tractorBe); }

    public static void controllerToggle(BlockPos pos) { LinkedMouseClient.toggle(pos); }
    /**
     * The false argument is passed through unchanged to stopIfActive.
     */
    public static void controllerStop(BlockPos pos) { LinkedMouseClient.stopIfActive(pos, false); }
    public static void controllerRemoved(LinkedMouseBlockEntity controllerBe) {
        // A removed controller from another level, such as the integrated server's copy, must not
        // stop the client's active mouse control.
        if (controllerBe.getLevel() != Minecraft.getInstance().level) return;
        LinkedMouseClient.stopIfActive(controllerBe.getBlockPos(), false);
    }
}
