// Stand-in for SimPhysics, written for this project.
package dev.simulated_team.simulated.config.server.physics;

import net.createmod.catnip.config.ConfigBase;

public class SimPhysics extends ConfigBase {
    public ConfigBase.ConfigFloat physicsStaffAngularDamping;
    public ConfigBase.ConfigFloat physicsStaffAngularStiffness;
    public ConfigBase.ConfigFloat physicsStaffLinearDamping;
    public ConfigBase.ConfigFloat physicsStaffLinearStiffness;
    public SimPhysics() {}
}
