/*
 * Bootstraps the mod: the constructor attaches the deferred registries and both config specs to
 * the mod bus, then hooks game-bus and Sable listeners for commands, physics ticks and stasis
 * upkeep. Stasis state is kept per level through StasisManager.get(level). It is ticked after each
 * server level tick and resent to a player on login, respawn and dimension change. Client setup
 * runs last, and only on the client distribution.
 */
package net.evrilio;

import com.mojang.logging.LogUtils;
import com.simibubi.create.api.stress.BlockStressValues;

import dev.ryanhcode.sable.platform.SableEventPlatform;

import net.evrilio.beam.TractorBeamPhysics;
import net.evrilio.client.TractorBeamsClient;
import net.evrilio.clipboard.SetupClipboard;
import net.evrilio.command.TractorBeamCommand;
import net.evrilio.config.ClientConfig;
import net.evrilio.config.ServerConfig;
import net.evrilio.network.ModNetwork;
import net.evrilio.registry.ModBlockEntities;
import net.evrilio.registry.ModBlocks;
import net.evrilio.registry.ModCreativeTabs;
import net.evrilio.registry.ModEntities;
import net.evrilio.registry.ModItems;
import net.evrilio.registry.ModMenus;
import net.evrilio.registry.ModSounds;
import net.evrilio.stasis.StasisManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

import org.slf4j.Logger;

/**
 * Mod entry point. Registers every DeferredRegister and wires the mod to the NeoForge event bus; all actual behaviour
 * lives in the registered objects and in the server-tick manager.
 */
@Mod(TractorBeams.MOD_ID)
public class TractorBeams {
    public static final String MOD_ID = "create_tractor_beams";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Deferred registries and configs must be attached here, during mod construction, so they take
     * part in the loader's registration and config loading.
     */
    public TractorBeams(IEventBus bus, ModContainer container) {
        ModBlocks.BLOCKS.register(bus);
        ModItems.ITEMS.register(bus);
        ModBlockEntities.BLOCK_ENTITIES.register(bus);
        ModMenus.MENUS.register(bus);
        ModSounds.SOUNDS.register(bus);
        ModEntities.ENTITIES.register(bus);
        ModCreativeTabs.TABS.register(bus);

        container.registerConfig(ModConfig.Type.SERVER, ServerConfig.SPEC);
        container.registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);

        bus.addListener(ModNetwork::register);
        // enqueueWork runs the stress registration on the main thread after blocks exist, so the
        // ModBlocks suppliers can be resolved. Each impact is a supplier, so ServerConfig.safe is
        // called with 8.0 whenever the value is asked for, not once at startup.
        bus.addListener((FMLCommonSetupEvent event) -> event.enqueueWork(() -> {
            BlockStressValues.IMPACTS.register(ModBlocks.TRACTOR_BEAM.get(),
                () -> ServerConfig.safe(ServerConfig.STRESS_IMPACT, 8.0));
            BlockStressValues.IMPACTS.register(ModBlocks.STASIS_GUN.get(),
                () -> ServerConfig.safe(ServerConfig.STRESS_IMPACT, 8.0));
        }));
        NeoForge.EVENT_BUS.addListener(TractorBeamCommand::register);
        // Every physics tick: all beams act on their held ships here.
        SableEventPlatform.INSTANCE.onPhysicsTick(TractorBeamPhysics::onPhysicsTick);
        SetupClipboard.register();
        // ── Stasis Gun ────────────────────
        IEventBus eventBus = NeoForge.EVENT_BUS;
        eventBus.addListener((LevelTickEvent.Post e) -> {
            // Client levels also fire this event; only server levels run stasis ticks.
            if (e.getLevel() instanceof ServerLevel level) StasisManager.get(level).tick(level);
        });
        eventBus.addListener((PlayerEvent.PlayerRespawnEvent e) -> sendStasis(e.getEntity()));
        eventBus.addListener((PlayerEvent.PlayerLoggedInEvent e) -> sendStasis(e.getEntity()));
        // This listener sends the stasis state of the level the player arrives in; the next
        // listener cleans up the level it left.
        eventBus.addListener((PlayerEvent.PlayerChangedDimensionEvent e) -> sendStasis(e.getEntity()));
        // A player frozen in the level it left gets its gravity back in the new one.
        eventBus.addListener((PlayerEvent.PlayerChangedDimensionEvent e) -> {
            // getFrom() is the level left; its manager unfreezes the player by UUID, given the
            // player's current (new) level.
            if (e.getEntity() instanceof ServerPlayer sp && sp.server.getLevel(e.getFrom()) instanceof ServerLevel from)
                StasisManager.get(from).unfreezeEntity(sp.serverLevel(), sp.getUUID());
        });

        // The dist check keeps client-only classes from loading on a dedicated server.
        if (FMLEnvironment.dist == Dist.CLIENT)
            TractorBeamsClient.init(bus, container);
    }

    /**
     * Client-side player copies are ignored; the player gets the stasis state of the level it is
     * in now.
     */
    private static void sendStasis(Player player) {
        if (player instanceof ServerPlayer sp
            && sp.level() instanceof ServerLevel level)
            StasisManager.get(level).sendTo(sp);
    }

    /**
     * Builds an id in this mod's namespace, e.g. id("tractor_beam") gives
     * create_tractor_beams:tractor_beam.
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }
}
