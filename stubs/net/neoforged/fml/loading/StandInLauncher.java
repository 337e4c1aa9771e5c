// Stand-in for FML's mod loading and the server console, written for this project: boots the mod as NeoForge would, then runs standard input as console commands.
package net.neoforged.fml.loading;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.simibubi.create.Create;
import net.createmod.ponder.foundation.PonderIndex;
import net.evrilio.TractorBeams;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class StandInLauncher {
    // Every ServerLevel made in this process adds itself here: the network finds server players in them.
    public static final List<ServerLevel> SERVER_LEVELS = new ArrayList<>();

    public final IEventBus modBus;
    public final ModContainer container;
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    private StandInLauncher(IEventBus modBus, ModContainer container) {
        this.modBus = modBus;
        this.container = container;
    }

    // Loads the mod once per process, in NeoForge's order; configs come from <runDir>/config.
    public static StandInLauncher start(Path runDir, boolean client) {
        FMLEnvironment.dist = client ? Dist.CLIENT : Dist.DEDICATED_SERVER;
        IEventBus bus = BusBuilder.builder().build();
        StandInLauncher host = new StandInLauncher(bus, new ModContainer(TractorBeams.class.getAnnotation(Mod.class).value(), bus));
        new Create(bus, new ModContainer(Create.ID, bus)); // the mod depends on Create, which NeoForge loads first
        new TractorBeams(bus, host.container);
        List<ResourceKey<? extends Registry<?>>> registries = List.of(Registries.BLOCK, Registries.ITEM,
                Registries.BLOCK_ENTITY_TYPE, Registries.MENU, Registries.SOUND_EVENT, Registries.ENTITY_TYPE,
                Registries.CREATIVE_MODE_TAB);
        // Only these seven registries get a RegisterEvent here, one after another; NeoForge posts
        // one for every registry.
        for (ResourceKey<? extends Registry<?>> key : registries)
            bus.post(new RegisterEvent(key, BuiltInRegistries.REGISTRY.get(key.location())));
        // Every config, server ones included, loads here from run/config at start; NeoForge loads
        // server configs per world when a server starts.
        host.container.loadConfigs(runDir);
        bus.post(new FMLCommonSetupEvent()).work.forEach(Runnable::run);
        bus.post(new RegisterPayloadHandlersEvent());
        // Posted once at load here; NeoForge posts RegisterCommandsEvent whenever a server builds
        // its command tree, as on start and on reload.
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(host.dispatcher));
        if (client) {
            bus.post(new EntityRenderersEvent.RegisterRenderers());
            bus.post(new RegisterMenuScreensEvent());
            bus.post(new RegisterGuiLayersEvent());
            bus.post(new RegisterKeyMappingsEvent(Minecraft.getInstance().options));
            PonderIndex.registerAll();
        }
        return host;
    }

    // Runs one console line (permission level 4), printing the replies or the error.
    public void runCommand(String line, CommandSourceStack source) {
        try {
            dispatcher.execute(line.startsWith("/") ? line.substring(1) : line, source);
        } catch (CommandSyntaxException e) {
            System.out.println(e.getMessage());
        } catch (RuntimeException e) {
            System.out.println("An unexpected error occurred trying to execute that command: " + e);
        }
    }

    public static void main(String[] args) throws IOException {
        StandInLauncher host = start(Path.of("run"), Arrays.asList(args).contains("client"));
        CommandSourceStack console = new CommandSourceStack(4, message -> System.out.println(message.getString()));
        System.out.println("create_tractor_beams loaded (" + FMLEnvironment.dist + "); type commands, e.g. tractorbeam maxRange");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; )
            if (!line.isBlank())
                host.runCommand(line.strip(), console);
    }
}
