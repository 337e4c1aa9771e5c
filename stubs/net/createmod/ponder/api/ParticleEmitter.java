// Stand-in for Ponder's ParticleEmitter, written for this project: what a scene's particle instruction emits.
package net.createmod.ponder.api;

public interface ParticleEmitter {
}
