// Stand-in for Create's mod class, written for this project: the link network handler and Create's registered content.
package com.simibubi.create;

import com.simibubi.create.content.redstone.link.RedstoneLinkNetworkHandler;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;

public class Create {
    public static final String ID = "create";
    public static final RedstoneLinkNetworkHandler REDSTONE_LINK_NETWORK_HANDLER = new RedstoneLinkNetworkHandler();

    // Loading this class registers Create's sounds, blocks and items (under create: ids).
    static {
        AllSoundEvents.register();
        AllBlocks.register();
        AllItems.register();
    }

    /** What NeoForge constructs for Create; the launcher makes one before the mod's own class. */
    public Create(IEventBus modEventBus, ModContainer modContainer) {}

    public static ResourceLocation asResource(String path) {
        return ResourceLocation.fromNamespaceAndPath(ID, path);
    }
}
