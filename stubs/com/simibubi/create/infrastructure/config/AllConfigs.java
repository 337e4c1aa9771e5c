// Stand-in for AllConfigs, written for this project.
package com.simibubi.create.infrastructure.config;

public class AllConfigs {
    public AllConfigs() {}
    public static CServer server() { return null; }
}
