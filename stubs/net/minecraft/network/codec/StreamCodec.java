// Stand-in for StreamCodec, written for this project.
package net.minecraft.network.codec;

public interface StreamCodec<B, V> extends StreamDecoder<B,V>, StreamEncoder<B,V> {
    static <B, V> StreamCodec<B,V> of(StreamEncoder<B,V> a0, StreamDecoder<B,V> a1) { return null; }
}
