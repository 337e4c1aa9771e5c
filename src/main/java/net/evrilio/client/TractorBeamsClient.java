/*
 * Wires up the client side of the mod when init is called with the mod event bus and the mod
 * container. It first runs ModPartials.init and adds the Ponder plugin directly. It then
 * subscribes mod-bus listeners that register renderers, the two menu screens, three HUD layers and
 * the freelook key mapping when those registration events fire. The config screen factory is
 * attached to the container. The remaining handlers go on NeoForge.EVENT_BUS, so ticks, input,
 * level rendering, tooltips and logout reach the beam, camera, stasis, clipboard and linked mouse
 * client code for the rest of the session.
 */
package net.evrilio.client;

import net.createmod.ponder.foundation.PonderIndex;
import net.evrilio.TractorBeams;
import net.evrilio.client.ponder.TractorBeamsPonderPlugin;
import net.evrilio.client.screen.LinkedMouseScreen;
import net.evrilio.client.screen.TractorBeamScreen;
import net.evrilio.client.stasis.StasisBoltRenderer;
import net.evrilio.client.stasis.StasisClient;
import net.evrilio.clipboard.SetupClipboard;
import net.evrilio.registry.ModBlockEntities;
import net.evrilio.registry.ModEntities;
import net.evrilio.registry.ModMenus;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Client-side registration: renderers, menu screens, GUI layers and key mappings on the mod bus,
 * plus the client feature handlers on NeoForge's game event bus.
 */
public final class TractorBeamsClient {

    private TractorBeamsClient() {
    }

    /**
     * Each call subscribes every listener and adds the plugin again, so handlers would fire once
     * per call; this runs once during client setup.
     */
    public static void init(IEventBus modBus, ModContainer container) {
        ModPartials.init();

        PonderIndex.addPlugin(new TractorBeamsPonderPlugin());

        modBus.addListener(TractorBeamsClient::registerRenderers);
        modBus.addListener(TractorBeamsClient::registerScreens);
        modBus.addListener(TractorBeamsClient::registerGuiLayers);
        // The freelook key mapping is the only key registered here; it is declared by
        // LinkedMouseClient, which also receives the tick, turn, mouse, scroll and key events
        // subscribed below.
        modBus.addListener((RegisterKeyMappingsEvent event) -> event.register(LinkedMouseClient.FREELOOK));

        // wires the mod list's "Config" button to the auto-generated config screen
        container.registerExtensionPoint(IConfigScreenFactory.class,
                (IConfigScreenFactory) ConfigurationScreen::new);

        // beam camera and beam client
        NeoForge.EVENT_BUS.addListener(BeamCameraClient::onClientTick);
        NeoForge.EVENT_BUS.addListener(BeamCameraClient::onLoggingOut);
        NeoForge.EVENT_BUS.addListener(BeamCameraClient::onRenderHand);
        NeoForge.EVENT_BUS.addListener(BeamCameraClient::onRenderArm);
        NeoForge.EVENT_BUS.addListener(BeamCameraClient::onRenderGuiLayer);
        // BeamClient listens to ticks and level rendering but, unlike the camera, stasis and
        // linked mouse handlers, has no logout listener.
        NeoForge.EVENT_BUS.addListener(BeamClient::onClientTick);
        NeoForge.EVENT_BUS.addListener(BeamClient::onRenderLevel);
        // stasis
        NeoForge.EVENT_BUS.addListener(StasisClient::onRenderLevel);
        NeoForge.EVENT_BUS.addListener(StasisClient::onClientTick);
        NeoForge.EVENT_BUS.addListener(StasisClient::onLoggingOut);
        NeoForge.EVENT_BUS.addListener(SetupClipboard::onTooltip);
        // linked controller
        NeoForge.EVENT_BUS.addListener(LinkedMouseClient::onClientTick);
        NeoForge.EVENT_BUS.addListener(LinkedMouseClient::onTurnPlayer);
        NeoForge.EVENT_BUS.addListener(LinkedMouseClient::onMouseButton);
        NeoForge.EVENT_BUS.addListener(LinkedMouseClient::onScroll);
        NeoForge.EVENT_BUS.addListener(LinkedMouseClient::onKey);
        NeoForge.EVENT_BUS.addListener(LinkedMouseClient::onLoggingOut);
    }

    /**
     * The registry holders are resolved with get() inside the event, when their entries exist;
     * each type is bound to a renderer constructor reference.
     */
    private static void registerRenderers(EntityRenderersEvent.RegisterRenderers e) {
        e.registerBlockEntityRenderer(ModBlockEntities.TRACTOR_BEAM.get(), TractorBeamRenderer::new);
        e.registerBlockEntityRenderer(ModBlockEntities.LINKED_MOUSE.get(), LinkedMouseRenderer::new);
        e.registerEntityRenderer(ModEntities.STASIS_BOLT.get(), StasisBoltRenderer::new);
    }

    /**
     * Each menu type gets a factory that builds its screen from the menu, player inventory and
     * title when that menu is opened.
     */
    private static void registerScreens(RegisterMenuScreensEvent e) {
        e.register(ModMenus.TRACTOR_BEAM.get(),
                (menu, inv, title) -> new TractorBeamScreen(menu, inv, title));
        e.register(ModMenus.LINKED_MOUSE.get(),
                (menu, inv, title) -> new LinkedMouseScreen(menu, inv, title));
    }

    /**
     * The linked mouse HUD sits just above the vanilla hotbar layer, while the beam target and
     * beam camera overlays are placed above every layer; ids are namespaced through
     * TractorBeams.id.
     */
    private static void registerGuiLayers(RegisterGuiLayersEvent e) {
        e.registerAbove(VanillaGuiLayers.HOTBAR, TractorBeams.id("linked_mouse_hud"),
                LinkedMouseClient::renderHud);
        e.registerAboveAll(TractorBeams.id("beam_target_hud"), BeamHud::render);
        e.registerAboveAll(TractorBeams.id("beam_camera_hud"), BeamCameraClient::renderHud);
    }
}
