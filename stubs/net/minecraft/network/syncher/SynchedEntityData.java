// Stand-in for SynchedEntityData, written for this project.
package net.minecraft.network.syncher;

public class SynchedEntityData {
    public SynchedEntityData() {}

    public static class Builder {
        public Builder() {}
    }
}
