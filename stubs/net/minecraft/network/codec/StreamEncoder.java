// Stand-in for Minecraft's StreamEncoder, written for this project: writes a value to a buffer.
package net.minecraft.network.codec;

public interface StreamEncoder<O, T> {
    void encode(O buffer, T value);
}
