/*
 * Registers the two block entity types. Each type lists the blocks allowed to host it: the four
 * beam and stasis blocks share TractorBeamBlockEntity, and the four controller blocks share
 * LinkedMouseBlockEntity.
 */
package net.evrilio.registry;

import java.util.function.Supplier;

import net.evrilio.beam.TractorBeamBlockEntity;
import net.evrilio.controller.LinkedMouseBlockEntity;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "create_tractor_beams");

    /**
     * The factory reads TRACTOR_BEAM.get() for its own type. This works because the lambda runs
     * only when a block entity is created, after registration has resolved.
     */
    public static final Supplier<BlockEntityType<TractorBeamBlockEntity>> TRACTOR_BEAM =
            BLOCK_ENTITIES.register("tractor_beam", () -> BlockEntityType.Builder
                    .of((pos, state) -> new TractorBeamBlockEntity(ModBlockEntities.TRACTOR_BEAM.get(), pos, state),
                            ModBlocks.TRACTOR_BEAM.get(), ModBlocks.CREATIVE_TRACTOR_BEAM.get(),
                            ModBlocks.STASIS_GUN.get(), ModBlocks.CREATIVE_STASIS_GUN.get())
                    .build(null));

    /**
     * A new block that needs this entity must be added to this list, or the type will not accept
     * it.
     */
    public static final Supplier<BlockEntityType<LinkedMouseBlockEntity>> LINKED_MOUSE =
            BLOCK_ENTITIES.register("linked_mouse_keyboard", () -> BlockEntityType.Builder
                    .of((pos, state) -> new LinkedMouseBlockEntity(ModBlockEntities.LINKED_MOUSE.get(), pos, state),
                            ModBlocks.LINKED_MOUSE.get(), ModBlocks.CREATIVE_LINKED_MOUSE.get(),
                            ModBlocks.CREATIVE_TRACTOR_CONTROLLER.get(), ModBlocks.CREATIVE_STASIS_CONTROLLER.get())
                    .build(null));

    private ModBlockEntities() {}
}
