// Stand-in for ServerGamePacketListenerImpl, written for this project.
package net.minecraft.server.network;

public class ServerGamePacketListenerImpl {
    public ServerGamePacketListenerImpl() {}
    public void teleport(double a0, double a1, double a2, float a3, float a4) {}
}
