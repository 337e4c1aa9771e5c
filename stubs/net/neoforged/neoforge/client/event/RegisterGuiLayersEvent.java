// Stand-in for RegisterGuiLayersEvent, written for this project.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterGuiLayersEvent extends Event implements IModBusEvent {
    public RegisterGuiLayersEvent() {}
    public void registerAbove(ResourceLocation a0, ResourceLocation a1, LayeredDraw.Layer a2) {}
    public void registerAboveAll(ResourceLocation a0, LayeredDraw.Layer a1) {}
}
