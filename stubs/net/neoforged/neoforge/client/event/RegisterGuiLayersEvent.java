// Stand-in for NeoForge's RegisterGuiLayersEvent, written for this project: the GUI layers in drawing order with their ids, starting from the vanilla ones.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

public class RegisterGuiLayersEvent extends Event implements IModBusEvent {
    public record Entry(ResourceLocation id, LayeredDraw.Layer layer) {}

    /** Bottom first. The vanilla layers draw nothing here. */
    public final List<Entry> layers = new ArrayList<>();

    public RegisterGuiLayersEvent() {
        for (ResourceLocation id : VanillaGuiLayers.ORDER) layers.add(new Entry(id, (graphics, delta) -> {}));
    }

    /**
     * Only above-ordering exists here; NeoForge also offers registerBelow and registerBelowAll.
     */
    public void registerAbove(ResourceLocation other, ResourceLocation id, LayeredDraw.Layer layer) {
        int index = indexOf(other);
        if (index < 0) throw new IllegalArgumentException("Attempted to order against an unregistered layer: " + other);
        insert(index + 1, id, layer);
    }

    public void registerAboveAll(ResourceLocation id, LayeredDraw.Layer layer) { insert(layers.size(), id, layer); }

    private void insert(int index, ResourceLocation id, LayeredDraw.Layer layer) {
        if (indexOf(id) >= 0) throw new IllegalArgumentException("Layer already registered: " + id);
        layers.add(index, new Entry(id, layer));
    }

    private int indexOf(ResourceLocation id) {
        for (int i = 0; i < layers.size(); i++) if (layers.get(i).id().equals(id)) return i;
        return -1;
    }
}
