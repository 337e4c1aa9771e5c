// Stand-in for Level, written for this project.
package net.minecraft.world.level;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
    public boolean isClientSide;
    public RandomSource random;
    public Level() {}
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> a0, AABB a1, Predicate<? super T> a2) { return null; }
    public boolean addFreshEntity(Entity a0) { return false; }
    public void addParticle(ParticleOptions a0, double a1, double a2, double a3, double a4, double a5, double a6) {}
    public BlockEntity getBlockEntity(BlockPos a0) { return null; }
    public List<Entity> getEntities(Entity a0, AABB a1, Predicate<? super Entity> a2) { return null; }
    public Entity getEntity(int a0) { return null; }
    public long getGameTime() { return 0; }
    public Player getPlayerByUUID(UUID a0) { return null; }
    public boolean isLoaded(BlockPos a0) { return false; }
    public void playLocalSound(BlockPos a0, SoundEvent a1, SoundSource a2, float a3, float a4, boolean a5) {}
    public void playLocalSound(double a0, double a1, double a2, SoundEvent a3, SoundSource a4, float a5, float a6, boolean a7) {}
    public void playSound(Player a0, BlockPos a1, SoundEvent a2, SoundSource a3, float a4, float a5) {}
    public void playSound(Player a0, double a1, double a2, double a3, SoundEvent a4, SoundSource a5, float a6, float a7) {}
    public RegistryAccess registryAccess() { return null; }
    public boolean setBlockAndUpdate(BlockPos a0, BlockState a1) { return false; }
}
