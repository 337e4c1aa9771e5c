/*
 * Declares the mod's eight blocks through a DeferredRegister. beamProps and controllerProps return
 * a new property set per call, so a creative entry can override strength without affecting the
 * others. The boolean argument is true exactly on the creative registrations.
 */
package net.evrilio.registry;

import net.evrilio.beam.TractorBeamBlock;
import net.evrilio.controller.LinkedMouseBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlocks {

    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("create_tractor_beams");

    private ModBlocks() {}

    /**
     * Each call starts from a fresh Properties, so the chained strength override on creative
     * blocks does not leak into the survival ones. The light level is 4 for every state.
     */
    private static BlockBehaviour.Properties beamProps() {
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.COLOR_ORANGE)
                .strength(3.5f, 6.0f)
                .sound(SoundType.NETHERITE_BLOCK)
                .noOcclusion()
                .lightLevel(state -> 4);
    }

    private static BlockBehaviour.Properties controllerProps() {
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.COLOR_BROWN)
                .strength(1.5f, 4.0f)
                .sound(SoundType.COPPER)
                .noOcclusion();
    }

    public static final DeferredBlock<TractorBeamBlock> TRACTOR_BEAM = BLOCKS.register("tractor_beam",
            () -> new TractorBeamBlock(beamProps(), false));

    /**
     * strength(-1.0f, 3_600_000.0f) replaces the earlier 3.5/6.0. A hardness of -1 makes the block
     * unbreakable in survival, and the huge resistance makes it blast-proof.
     */
    public static final DeferredBlock<TractorBeamBlock> CREATIVE_TRACTOR_BEAM = BLOCKS.register("creative_tractor_beam",
            () -> new TractorBeamBlock(beamProps().strength(-1.0f, 3_600_000.0f), true));

    /**
     * The stasis registrations use the three-argument constructor with a trailing true; the
     * tractor beams use the two-argument form.
     */
    public static final DeferredBlock<TractorBeamBlock> STASIS_GUN = BLOCKS.register("stasis_gun",
            () -> new TractorBeamBlock(beamProps(), false, true));

    public static final DeferredBlock<TractorBeamBlock> CREATIVE_STASIS_GUN = BLOCKS.register("creative_stasis_gun",
            () -> new TractorBeamBlock(beamProps().strength(-1.0f, 3_600_000.0f), true, true));

    /**
     * Only this survival controller uses the two-argument constructor. The three creative
     * controllers each pass a Preset value: NONE, TRACTOR_BEAM or STASIS_GUN.
     */
    public static final DeferredBlock<LinkedMouseBlock> LINKED_MOUSE = BLOCKS.register("linked_mouse_keyboard",
            () -> new LinkedMouseBlock(controllerProps(), false));

    public static final DeferredBlock<LinkedMouseBlock> CREATIVE_LINKED_MOUSE = BLOCKS.register("creative_linked_mouse_keyboard",
            () -> new LinkedMouseBlock(controllerProps().strength(-1.0f, 3_600_000.0f), true, LinkedMouseBlock.Preset.NONE));

    public static final DeferredBlock<LinkedMouseBlock> CREATIVE_TRACTOR_CONTROLLER = BLOCKS.register("creative_tractor_beam_controller",
            () -> new LinkedMouseBlock(controllerProps().strength(-1.0f, 3_600_000.0f), true, LinkedMouseBlock.Preset.TRACTOR_BEAM));

    public static final DeferredBlock<LinkedMouseBlock> CREATIVE_STASIS_CONTROLLER = BLOCKS.register("creative_stasis_gun_controller",
            () -> new LinkedMouseBlock(controllerProps().strength(-1.0f, 3_600_000.0f), true, LinkedMouseBlock.Preset.STASIS_GUN));
}
