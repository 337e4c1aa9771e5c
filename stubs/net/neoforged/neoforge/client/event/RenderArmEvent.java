// Stand-in for NeoForge's RenderArmEvent, written for this project: cancel to hide the first-person arm.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Carries none of the arm, player or render data that NeoForge's event has.
 */
public class RenderArmEvent extends Event implements ICancellableEvent {
}
