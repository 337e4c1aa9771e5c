// Stand-in for DeltaTracker, written for this project.
package net.minecraft.client;

public interface DeltaTracker {
    default float getGameTimeDeltaPartialTick(boolean a0) { return 0; }
}
