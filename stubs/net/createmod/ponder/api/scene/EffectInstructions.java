// Stand-in for Ponder's EffectInstructions, written for this project: particles and indicators a scene shows.
package net.createmod.ponder.api.scene;

import net.createmod.ponder.api.ParticleEmitter;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.phys.Vec3;

public interface EffectInstructions {
    <T extends ParticleOptions> ParticleEmitter simpleParticleEmitter(T data, Vec3 motion);
    void emitParticles(Vec3 location, ParticleEmitter emitter, float amountPerCycle, int cycles);
    void indicateSuccess(BlockPos pos);
}
