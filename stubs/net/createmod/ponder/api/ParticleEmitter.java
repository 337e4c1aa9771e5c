// Stand-in for ParticleEmitter, written for this project.
package net.createmod.ponder.api;

public interface ParticleEmitter {
}
