// Stand-in for CustomPacketPayload, written for this project.
package net.minecraft.network.protocol.common.custom;

import net.minecraft.resources.ResourceLocation;

public interface CustomPacketPayload {
    default CustomPacketPayload.Type<? extends CustomPacketPayload> type() { return null; }

    public static record Type<T extends CustomPacketPayload>(ResourceLocation a0) {
    }
}
