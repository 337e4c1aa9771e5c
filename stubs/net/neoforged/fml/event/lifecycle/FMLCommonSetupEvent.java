// Stand-in for FMLCommonSetupEvent, written for this project.
package net.neoforged.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class FMLCommonSetupEvent extends Event implements IModBusEvent {
    public FMLCommonSetupEvent() {}
    public CompletableFuture<Void> enqueueWork(Runnable a0) { return null; }
}
