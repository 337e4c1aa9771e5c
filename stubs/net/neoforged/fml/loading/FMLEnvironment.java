// Stand-in for FMLEnvironment, written for this project.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist;
    public FMLEnvironment() {}
}
