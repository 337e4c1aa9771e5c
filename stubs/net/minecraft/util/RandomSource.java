// Stand-in for RandomSource, written for this project.
package net.minecraft.util;

public interface RandomSource {
    default double nextDouble() { return 0; }
    default float nextFloat() { return 0; }
}
