// Stand-in for RenderGuiLayerEvent, written for this project.
package net.neoforged.neoforge.client.event;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class RenderGuiLayerEvent extends Event {
    public RenderGuiLayerEvent() {}
    public ResourceLocation getName() { return null; }

    public static class Pre extends RenderGuiLayerEvent implements ICancellableEvent {
        public Pre() {}
    }
}
