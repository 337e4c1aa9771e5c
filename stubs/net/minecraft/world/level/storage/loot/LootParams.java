// Stand-in for LootParams, written for this project.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public class LootParams {
    public LootParams() {}

    public static class Builder {
        public Builder() {}
        public <T> T getOptionalParameter(LootContextParam<T> a0) { return null; }
        public ServerLevel getLevel() { return null; }
    }
}
