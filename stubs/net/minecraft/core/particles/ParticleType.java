// Stand-in for Minecraft's ParticleType, written for this project: a registered kind of particle.
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
}
