// Stand-in for Simulated's SimPhysics config, written for this project: the physics staff's motor tuning.
package dev.simulated_team.simulated.config.server.physics;

import net.createmod.catnip.config.ConfigBase;

public class SimPhysics extends ConfigBase {
    public final ConfigFloat physicsStaffLinearStiffness = f(2650, 0, "physicsStaffLinearStiffness");
    public final ConfigFloat physicsStaffLinearDamping = f(125, 0, "physicsStaffLinearDamping");
    public final ConfigFloat physicsStaffAngularStiffness = f(10000, 0, "physicsStaffAngularStiffness");
    public final ConfigFloat physicsStaffAngularDamping = f(850, 0, "physicsStaffAngularDamping");
}
