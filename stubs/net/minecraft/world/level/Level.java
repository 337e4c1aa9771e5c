// Stand-in for Minecraft's Level, written for this project: blocks and block entities in maps by position, entities in a list, the sounds and particles played kept.
package net.minecraft.world.level;

import com.simibubi.create.foundation.block.IBE;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.platform.SableEventPlatform;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether"));
    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    /** What broken blocks dropped (the stand-in has no item entities). */
    public final List<ItemStack> droppedItems = new ArrayList<>();
    public final List<PlayedSound> playedSounds = new ArrayList<>();
    /** addParticle: count 1, delta = the velocity; sendParticles: delta = the spread. */
    public final List<SpawnedParticle> particles = new ArrayList<>();
    private final ResourceKey<Level> dimension;
    private final RegistryAccess registryAccess = RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY);
    protected long gameTime;

    /** {@code player} is the one the sound is not sent to (null: everyone); {@code local}: played on this client only. */
    public record PlayedSound(Player player, Vec3 pos, SoundEvent sound, SoundSource source, float volume, float pitch, boolean local) {
    }

    public record SpawnedParticle(ParticleOptions options, Vec3 pos, Vec3 delta, int count, double speed) {
    }

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.isClientSide = isClientSide;
    }

    public ResourceKey<Level> dimension() { return dimension; }

    public RegistryAccess registryAccess() { return registryAccess; }

    public long getGameTime() { return gameTime; }

    /**
     * Every position counts as loaded in this stub, unlike Minecraft, which requires the position
     * to be inside the build height and in a loaded chunk.
     */
    public boolean isLoaded(BlockPos pos) { return true; }

    /** One host tick: time, ticking block entities, entities, physics (server), then LevelTickEvent.Post. */
    public void tick() {
        gameTime++;
        for (BlockEntity be : List.copyOf(blockEntities.values()))
            if (!be.isRemoved() && be instanceof SmartBlockEntity smart) smart.tick();
        for (Entity entity : List.copyOf(entities))
            if (!entity.isRemoved()) entity.tick();
        entities.removeIf(Entity::isRemoved);
        if (this instanceof ServerLevel server) SableEventPlatform.INSTANCE.tickPhysics(server, 1 / 20.0);
        NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(this));
    }

    // --- blocks -----------------------------------------------------------

    @Override
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    /** Sets the state; a new block gets a fresh block entity from its type, the old one is removed. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // The flags argument is ignored here, so no neighbour updates or client packets follow; in
        // Minecraft, flag 1 updates the neighbours and flag 2 sends the change to clients.
        pos = pos.immutable();
        if (getBlockState(pos) == state) return false;
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
        BlockEntity be = blockEntities.get(pos);
        if (be != null && be.getType().isValid(state)) {
            be.setBlockState(state);
            return true;
        }
        removeBlockEntity(pos);
        BlockEntityType<?> type = state.getBlock() instanceof IBE<?> ibe ? ibe.getBlockEntityType() : null;
        if (type != null) setBlockEntity(type.create(pos, state));
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, 3); }

    /**
     * This stub always writes plain air and ignores isMoving; Minecraft puts in the block of the
     * position's fluid state, such as water where the block was waterlogged, and adds a moving
     * flag when isMoving is set.
     */
    public boolean removeBlock(BlockPos pos, boolean isMoving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }

    /** Breaks the block: its break sound, its drops (server only, into {@link #droppedItems}) when asked, then air. */
    public boolean destroyBlock(BlockPos pos, boolean drop) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        SoundType sound = state.getSoundType();
        playSound(null, pos, sound.getBreakSound(), SoundSource.BLOCKS, (sound.getVolume() + 1) / 2, sound.getPitch() * 0.8F);
        if (drop && this instanceof ServerLevel server)
            Block.getDrops(state, server, pos, getBlockEntity(pos)).forEach(stack -> Block.popResource(this, pos, stack));
        return removeBlock(pos, false);
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public void setBlockEntity(BlockEntity be) {
        be.setLevel(this);
        be.clearRemoved();
        BlockEntity old = blockEntities.put(be.getBlockPos(), be);
        if (old != null && old != be) old.setRemoved();
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.setRemoved();
    }

    /** The single place where a level's ray clip is answered: the world's blocks, then the sub-levels' (Sable). */
    @Override
    public BlockHitResult clip(ClipContext context) {
        return SubLevelContainer.getContainer(this).clip(context, LevelAccessor.super::clip);
    }

    // --- entities ---------------------------------------------------------

    public boolean addFreshEntity(Entity entity) {
        if (entities.stream().anyMatch(e -> e.getUUID().equals(entity.getUUID()))) return false;
        if (entity.level() != this) entity.setLevel(this);
        entities.add(entity);
        return true;
    }

    public List<? extends Player> players() {
        return entities.stream().filter(e -> e instanceof Player).map(e -> (Player) e).toList();
    }

    public Player getPlayerByUUID(UUID uuid) {
        return players().stream().filter(p -> p.getUUID().equals(uuid)).findFirst().orElse(null);
    }

    public Entity getEntity(int id) {
        return entities.stream().filter(e -> e.getId() == id).findFirst().orElse(null);
    }

    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> predicate) {
        return entities.stream().filter(e -> e != except && e.getBoundingBox().intersects(box) && predicate.test(e)).toList();
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> predicate) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(e -> e.getBoundingBox().intersects(box) && predicate.test(e)).toList();
    }

    // --- sounds and particles, kept ----------------------------------------

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(player, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(new PlayedSound(player, new Vec3(x, y, z), sound, source, volume, pitch, false));
    }

    public void playLocalSound(BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        playLocalSound(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch, distanceDelay);
    }

    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch,
                               boolean distanceDelay) {
        // distanceDelay is ignored and the sound is recorded on either side, whereas Minecraft's
        // base Level does nothing here and only a client level plays a local sound.
        playedSounds.add(new PlayedSound(null, new Vec3(x, y, z), sound, source, volume, pitch, true));
    }

    public void addParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        // Recorded on either side; in Minecraft only a client level shows a particle from
        // addParticle, and the call does nothing on the server.
        particles.add(new SpawnedParticle(options, new Vec3(x, y, z), new Vec3(xd, yd, zd), 1, 0));
    }
}
