// Stand-in for RegistryFriendlyByteBuf, written for this project.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    public RegistryFriendlyByteBuf() {}
}
