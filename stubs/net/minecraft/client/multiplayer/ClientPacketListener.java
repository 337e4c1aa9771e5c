// Stand-in for ClientPacketListener, written for this project.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
    public ClientPacketListener() {}
}
