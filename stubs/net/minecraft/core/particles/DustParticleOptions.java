// Stand-in for DustParticleOptions, written for this project.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    public DustParticleOptions() {}
    public DustParticleOptions(Vector3f a0, float a1) {}
}
