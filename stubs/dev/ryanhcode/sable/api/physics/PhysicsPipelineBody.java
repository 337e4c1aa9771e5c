// Stand-in for Sable's PhysicsPipelineBody, written for this project: a body a constraint can join (a ServerSubLevel).
package dev.ryanhcode.sable.api.physics;

public interface PhysicsPipelineBody {
}
