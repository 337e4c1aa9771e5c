// Stand-in for Create's AllBlocks, written for this project: plain blocks with block items registered under create: ids.
package com.simibubi.create;

import com.tterrag.registrate.util.entry.BlockEntry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class AllBlocks {
    public static final BlockEntry<Block> CLIPBOARD = block("clipboard");
    public static final BlockEntry<Block> REDSTONE_LINK = block("redstone_link");
    public static final BlockEntry<Block> ANDESITE_CASING = block("andesite_casing");
    public static final BlockEntry<Block> BRASS_CASING = block("brass_casing");
    public static final BlockEntry<Block> COPPER_CASING = block("copper_casing");
    public static final BlockEntry<Block> INDUSTRIAL_IRON_BLOCK = block("industrial_iron_block");
    /** The shaft that the client's kinetic renderer draws; a plain block here. */
    public static final BlockEntry<Block> SHAFT = block("shaft");

    // The other casings and blocks a beam can be mounted on, as plain items.
    static {
        // Create registers these as blocks with block items; here each id is only an item.
        for (String id : new String[] {"railway_casing", "brass_block", "zinc_block", "andesite_alloy_block",
                "refined_radiance_casing", "shadow_steel_casing"})
            Registry.register(BuiltInRegistries.ITEM, Create.asResource(id), new Item(new Item.Properties()));
    }

    private static BlockEntry<Block> block(String name) {
        Block block = Registry.register(BuiltInRegistries.BLOCK, Create.asResource(name),
                new Block(BlockBehaviour.Properties.of()));
        Registry.register(BuiltInRegistries.ITEM, Create.asResource(name), new BlockItem(block, new Item.Properties()));
        return new BlockEntry<>(() -> block);
    }

    /** Loads the class, which registers the blocks. */
    public static void register() {}
}
