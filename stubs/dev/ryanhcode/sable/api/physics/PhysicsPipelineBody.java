// Stand-in for PhysicsPipelineBody, written for this project.
package dev.ryanhcode.sable.api.physics;

public interface PhysicsPipelineBody {
}
