// Stand-in for NeoForge's IPayloadContext, written for this project: who a payload came from or went to.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    // The sending ServerPlayer on the server, the local player on the client.
    Player player();
}
