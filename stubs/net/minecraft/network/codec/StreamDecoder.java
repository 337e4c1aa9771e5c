// Stand-in for Minecraft's StreamDecoder, written for this project: reads a value from a buffer.
package net.minecraft.network.codec;

public interface StreamDecoder<I, T> {
    T decode(I buffer);
}
