// Stand-in for NeoForge, written for this project.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.IEventBus;

public class NeoForge {
    public static IEventBus EVENT_BUS;
    public NeoForge() {}
}
