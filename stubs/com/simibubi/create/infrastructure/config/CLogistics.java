// Stand-in for Create's CLogistics, written for this project: the redstone-link range.
package com.simibubi.create.infrastructure.config;

import net.createmod.catnip.config.ConfigBase;

public class CLogistics extends ConfigBase {
    public final ConfigInt linkRange = i(256, 1, "linkRange", "Maximum possible range in blocks of redstone link connections.");
}
