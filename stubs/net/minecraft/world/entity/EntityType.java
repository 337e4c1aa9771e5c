// Stand-in for EntityType, written for this project.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static EntityType<Marker> MARKER;
    public static EntityType<Pig> PIG;
    public EntityType() {}
    public T create(Level a0) { return null; }

    public static class Builder<T extends Entity> {
        public Builder() {}
        public static <T extends Entity> EntityType.Builder<T> of(EntityType.EntityFactory<T> a0, MobCategory a1) { return null; }
        public EntityType<T> build(String a0) { return null; }
        public EntityType.Builder<T> clientTrackingRange(int a0) { return null; }
        public EntityType.Builder<T> fireImmune() { return null; }
        public EntityType.Builder<T> noSave() { return null; }
        public EntityType.Builder<T> sized(float a0, float a1) { return null; }
        public EntityType.Builder<T> updateInterval(int a0) { return null; }
    }

    public static interface EntityFactory<T extends Entity> {
        T create(EntityType<T> a0, Level a1);
    }
}
