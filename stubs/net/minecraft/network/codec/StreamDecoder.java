// Stand-in for StreamDecoder, written for this project.
package net.minecraft.network.codec;

public interface StreamDecoder<I, T> {
    T decode(I a0);
}
