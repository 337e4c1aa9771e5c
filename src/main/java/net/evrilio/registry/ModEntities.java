/*
 * Registers the stasis bolt entity type as a small miscellaneous entity.
 */
package net.evrilio.registry;

import java.util.function.Supplier;

import net.evrilio.stasis.StasisBoltEntity;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModEntities {

    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "create_tractor_beams");

    /**
     * Sets a 0.4-block square hitbox and a tracking range of 8, and sends updates every tick.
     * noSave keeps bolts out of saved chunks, so they vanish on unload. The build id repeats the
     * registry path.
     */
    public static final Supplier<EntityType<StasisBoltEntity>> STASIS_BOLT = ENTITIES.register("stasis_bolt",
            () -> EntityType.Builder.<StasisBoltEntity>of(StasisBoltEntity::new, MobCategory.MISC)
                    .sized(0.4f, 0.4f)
                    .clientTrackingRange(8)
                    .updateInterval(1)
                    .noSave()
                    .fireImmune()
                    .build("create_tractor_beams:stasis_bolt"));

    private ModEntities() {}
}
