// Stand-in for SubLevelPhysicsSystem, written for this project.
package dev.ryanhcode.sable.sublevel.system;

import dev.ryanhcode.sable.api.physics.PhysicsPipeline;
import net.minecraft.server.level.ServerLevel;

public class SubLevelPhysicsSystem {
    public SubLevelPhysicsSystem() {}
    public ServerLevel getLevel() { return null; }
    public PhysicsPipeline getPipeline() { return null; }
}
