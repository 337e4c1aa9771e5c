// Stand-in for Minecraft's CustomPacketPayload, written for this project: a payload that names its type.
package net.minecraft.network.protocol.common.custom;

import net.minecraft.resources.ResourceLocation;

public interface CustomPacketPayload {
    Type<? extends CustomPacketPayload> type();

    public static record Type<T extends CustomPacketPayload>(ResourceLocation id) {
    }
}
