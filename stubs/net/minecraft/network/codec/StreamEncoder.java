// Stand-in for StreamEncoder, written for this project.
package net.minecraft.network.codec;

public interface StreamEncoder<O, T> {
    void encode(O a0, T a1);
}
