// Stand-in for Minecraft's SynchedEntityData, written for this project: only the builder type entities define into (the mod defines nothing).
package net.minecraft.network.syncher;

public class SynchedEntityData {

    public static class Builder {
    }
}
