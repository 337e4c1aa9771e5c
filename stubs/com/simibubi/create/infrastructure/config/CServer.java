// Stand-in for CServer, written for this project.
package com.simibubi.create.infrastructure.config;

import net.createmod.catnip.config.ConfigBase;

public class CServer extends ConfigBase {
    public CLogistics logistics;
    public CServer() {}
}
