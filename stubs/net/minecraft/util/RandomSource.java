// Stand-in for Minecraft's RandomSource, written for this project: a java.util.Random behind the vanilla interface.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource create() { return create(new Random().nextLong()); }

    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            public float nextFloat() { return random.nextFloat(); }

            public double nextDouble() { return random.nextDouble(); }
        };
    }

    float nextFloat();

    double nextDouble();
}
