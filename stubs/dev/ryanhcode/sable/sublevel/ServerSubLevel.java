// Stand-in for ServerSubLevel, written for this project.
package dev.ryanhcode.sable.sublevel;

import dev.ryanhcode.sable.api.physics.PhysicsPipelineBody;
import dev.ryanhcode.sable.api.physics.mass.MassData;
import java.util.UUID;

public class ServerSubLevel extends SubLevel implements PhysicsPipelineBody {
    public ServerSubLevel() {}
    public MassData getMassTracker() { return null; }
    public UUID getSplitFromSubLevel() { return null; }
}
