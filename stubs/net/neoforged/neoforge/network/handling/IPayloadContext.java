// Stand-in for IPayloadContext, written for this project.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    default Player player() { return null; }
}
