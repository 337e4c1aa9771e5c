// Stand-in for EffectInstructions, written for this project.
package net.createmod.ponder.api.scene;

import net.createmod.ponder.api.ParticleEmitter;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.phys.Vec3;

public interface EffectInstructions {
    default <T extends ParticleOptions> ParticleEmitter simpleParticleEmitter(T a0, Vec3 a1) { return null; }
    default void emitParticles(Vec3 a0, ParticleEmitter a1, float a2, int a3) {}
    default void indicateSuccess(BlockPos a0) {}
}
