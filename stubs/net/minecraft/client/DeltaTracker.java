// Stand-in for Minecraft's DeltaTracker, written for this project: hands out the frame's partial tick.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ZERO = ignorePause -> 0f;
    DeltaTracker ONE = ignorePause -> 1f;

    float getGameTimeDeltaPartialTick(boolean ignorePause);
}
