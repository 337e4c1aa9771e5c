// Stand-in for ParticleType, written for this project.
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
    public ParticleType() {}
}
