// Stand-in for Create's CServer, written for this project: the server config's logistics section.
package com.simibubi.create.infrastructure.config;

import net.createmod.catnip.config.ConfigBase;

public class CServer extends ConfigBase {
    public final CLogistics logistics = new CLogistics();
}
