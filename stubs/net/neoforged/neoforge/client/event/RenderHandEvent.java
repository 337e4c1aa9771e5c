// Stand-in for NeoForge's RenderHandEvent, written for this project: cancel to hide the first-person hand.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Carries none of the hand, item or render data that NeoForge's event has.
 */
public class RenderHandEvent extends Event implements ICancellableEvent {
}
