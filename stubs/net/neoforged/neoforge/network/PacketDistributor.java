// Stand-in for PacketDistributor, written for this project.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;

public final class PacketDistributor {
    public PacketDistributor() {}
    public static void sendToPlayer(ServerPlayer a0, CustomPacketPayload a1, CustomPacketPayload... a2) {}
    public static void sendToPlayersInDimension(ServerLevel a0, CustomPacketPayload a1, CustomPacketPayload... a2) {}
    public static void sendToPlayersTrackingChunk(ServerLevel a0, ChunkPos a1, CustomPacketPayload a2, CustomPacketPayload... a3) {}
    public static void sendToServer(CustomPacketPayload a0, CustomPacketPayload... a1) {}
}
