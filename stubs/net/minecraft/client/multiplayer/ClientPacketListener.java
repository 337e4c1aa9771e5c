// Stand-in for Minecraft's ClientPacketListener, written for this project: the client's connection, present while a player is logged in; payloads go through PacketDistributor.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
}
