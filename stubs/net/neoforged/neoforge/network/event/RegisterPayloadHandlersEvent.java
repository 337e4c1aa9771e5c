// Stand-in for NeoForge's RegisterPayloadHandlersEvent, written for this project: hands out payload registrars.
package net.neoforged.neoforge.network.event;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class RegisterPayloadHandlersEvent extends Event implements IModBusEvent {
    // One in-process connection: both sides always run the same version.
    public PayloadRegistrar registrar(String version) { return new PayloadRegistrar(); }
}
