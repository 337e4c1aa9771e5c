// Stand-in for Minecraft's ParticleOptions, written for this project: a particle to spawn, by type.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
