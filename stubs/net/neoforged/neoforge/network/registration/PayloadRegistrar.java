// Stand-in for PayloadRegistrar, written for this project.
package net.neoforged.neoforge.network.registration;

import com.mojang.datafixers.types.Type;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    public PayloadRegistrar() {}
    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> a0, StreamCodec<? super RegistryFriendlyByteBuf,T> a1, IPayloadHandler<T> a2) { return this; }
    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> a0, StreamCodec<? super RegistryFriendlyByteBuf,T> a1, IPayloadHandler<T> a2) { return this; }
}
