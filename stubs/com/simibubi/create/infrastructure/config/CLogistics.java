// Stand-in for CLogistics, written for this project.
package com.simibubi.create.infrastructure.config;

import net.createmod.catnip.config.ConfigBase;

public class CLogistics extends ConfigBase {
    public ConfigBase.ConfigInt linkRange;
    public CLogistics() {}
}
