// Stand-in for NeoForge's PacketDistributor, written for this project: encodes each payload, decodes it and hands it in-process to the other side's handler.
package net.neoforged.neoforge.network;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {}

    // To the server player that the local client player stands for.
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Player local = Minecraft.getInstance().player;
        deliver(PayloadRegistrar.TO_SERVER, local.level().registryAccess(), serverPlayer(local.getUUID()), payload, payloads);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Player local = Minecraft.getInstance().player;
        // Only the one local client can receive anything, so a payload for any other player is
        // dropped, where NeoForge sends it over that player's own connection.
        if (local != null && local.getUUID().equals(player.getUUID()))
            deliver(PayloadRegistrar.TO_CLIENT, player.level().registryAccess(), local, payload, payloads);
    }

    public static void sendToPlayersInDimension(ServerLevel level, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Player local = Minecraft.getInstance().player;
        if (local != null && local.level().dimension().equals(level.dimension()))
            deliver(PayloadRegistrar.TO_CLIENT, level.registryAccess(), local, payload, payloads);
    }

    // The host has no view distance: a client in the chunk's dimension tracks every chunk of it.
    public static void sendToPlayersTrackingChunk(ServerLevel level, ChunkPos chunkPos, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        sendToPlayersInDimension(level, payload, payloads);
    }

    private static ServerPlayer serverPlayer(UUID uuid) {
        List<ServerLevel> levels = StandInLauncher.SERVER_LEVELS;
        for (int i = levels.size() - 1; i >= 0; i--)
            if (levels.get(i).getEntity(uuid) instanceof ServerPlayer player)
                return player;
        return null;
    }

    @SuppressWarnings("unchecked")
    private static void deliver(Map<CustomPacketPayload.Type<?>, PayloadRegistrar.Registered<?>> handlers,
            RegistryAccess registries, Player receiver,
            CustomPacketPayload first, CustomPacketPayload... rest) {
        // Each payload is encoded, decoded and handled right away on the calling thread, whereas
        // NeoForge sends it over the connection and the handler runs later on the receiving side.
        for (CustomPacketPayload payload : concat(first, rest)) {
            var registered = (PayloadRegistrar.Registered<CustomPacketPayload>) handlers.get(payload.type());
            if (registered == null)
                throw new UnsupportedOperationException("Payload " + payload.type() + " is not registered for this direction");
            RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(registries);
            registered.codec().encode(buf, payload);
            registered.handler().handle(registered.codec().decode(buf), () -> receiver);
        }
    }

    private static CustomPacketPayload[] concat(CustomPacketPayload first, CustomPacketPayload[] rest) {
        CustomPacketPayload[] all = new CustomPacketPayload[rest.length + 1];
        all[0] = first;
        System.arraycopy(rest, 0, all, 1, rest.length);
        return all;
    }
}
