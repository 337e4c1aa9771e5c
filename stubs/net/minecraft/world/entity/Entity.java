// Stand-in for Minecraft's Entity, written for this project: position, rotation, motion, box and flags; no collision or gravity.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    protected final RandomSource random = RandomSource.create();
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private AABB bb;
    private float yRot, xRot;
    public double xo, yo, zo, xOld, yOld, zOld;
    public float yRotO, xRotO;
    public int tickCount;
    public float fallDistance;
    public boolean hurtMarked, noPhysics;
    private boolean onGround, noGravity, silent, invisible, shiftKeyDown;
    private RemovalReason removalReason;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        setPos(0, 0, 0);
        defineSynchedData(new SynchedEntityData.Builder());
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);
    protected abstract void readAdditionalSaveData(CompoundTag tag);
    protected abstract void addAdditionalSaveData(CompoundTag tag);

    /** The base tick only ages the entity and keeps its old position; living entities then move. */
    public void tick() {
        setOldPosAndRot();
        tickCount++;
    }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }

    public final Vec3 position() { return position; }
    public final double getX() { return position.x; }
    public final double getY() { return position.y; }
    public final double getZ() { return position.z; }
    public final void setPos(Vec3 pos) { setPos(pos.x, pos.y, pos.z); }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
        double w = type.getWidth() / 2.0;
        bb = new AABB(x - w, y, z - w, x + w, y + type.getHeight(), z + w);
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
        setOldPosAndRot();
    }

    /**
     * Here the entity moves on either side, while vanilla moves it only when its level is a server
     * level and also carries its passengers along.
     */
    public void teleportTo(double x, double y, double z) { moveTo(x, y, z, yRot, xRot); }

    public void setOldPosAndRot() {
        xo = xOld = getX();
        yo = yOld = getY();
        zo = zOld = getZ();
        yRotO = yRot;
        xRotO = xRot;
    }

    public Vec3 getPosition(float partialTicks) {
        return new Vec3(xo + (getX() - xo) * partialTicks, yo + (getY() - yo) * partialTicks,
                zo + (getZ() - zo) * partialTicks);
    }

    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public void setYHeadRot(float yHeadRot) {}
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }

    public AABB getBoundingBox() { return bb; }
    public float getBbWidth() { return type.getWidth(); }
    public float getBbHeight() { return type.getHeight(); }
    public float getEyeHeight() { return type.getEyeHeight(); }
    public final Vec3 getEyePosition() { return new Vec3(getX(), getY() + getEyeHeight(), getZ()); }

    public boolean onGround() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }
    public boolean isNoGravity() { return noGravity; }
    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }
    public boolean isSilent() { return silent; }
    public void setSilent(boolean silent) { this.silent = silent; }
    public boolean isInvisible() { return invisible; }
    public void setInvisible(boolean invisible) { this.invisible = invisible; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
    public boolean isSpectator() { return false; }
    public void resetFallDistance() { fallDistance = 0; }

    public boolean isRemoved() { return removalReason != null; }
    public boolean isAlive() { return !isRemoved(); }
    public void remove(RemovalReason reason) { removalReason = reason; }
    public void discard() { remove(RemovalReason.DISCARDED); }

    public Component getName() { return type.getDescription(); }
    public Component getDisplayName() { return getName(); }
    public boolean shouldBeSaved() { return !isRemoved() && type.canSerialize(); }
    public boolean isPickable() { return false; }

    public boolean shouldRenderAtSqrDistance(double distance) {
        double d = (bb.maxX - bb.minX + bb.maxY - bb.minY + bb.maxZ - bb.minZ) / 3.0;
        d = (Double.isNaN(d) || d == 0 ? 1 : d) * 64.0;
        return distance < d * d;
    }

    /**
     * Only the UUID and subclass data are written here, while vanilla also saves position, motion,
     * rotation, fall distance and the other base flags.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        tag.putUUID("UUID", uuid);
        addAdditionalSaveData(tag);
        return tag;
    }

    /**
     * Only the UUID and subclass data are read back, so a loaded entity keeps its current
     * position, unlike vanilla, which restores its position from the tag.
     */
    public void load(CompoundTag tag) {
        if (tag.hasUUID("UUID")) uuid = tag.getUUID("UUID");
        readAdditionalSaveData(tag);
    }

    public enum RemovalReason { KILLED, DISCARDED, CHANGED_DIMENSION }
}
