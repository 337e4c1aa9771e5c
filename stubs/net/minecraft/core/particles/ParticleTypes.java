// Stand-in for ParticleTypes, written for this project.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static SimpleParticleType ELECTRIC_SPARK;
    public static SimpleParticleType END_ROD;
    public static SimpleParticleType SMOKE;
    public ParticleTypes() {}
}
