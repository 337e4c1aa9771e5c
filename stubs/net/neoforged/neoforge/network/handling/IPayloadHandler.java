// Stand-in for IPayloadHandler, written for this project.
package net.neoforged.neoforge.network.handling;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public interface IPayloadHandler<T extends CustomPacketPayload> {
    void handle(T a0, IPayloadContext a1);
}
