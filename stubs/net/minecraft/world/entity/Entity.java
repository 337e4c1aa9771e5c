// Stand-in for Entity, written for this project.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    public boolean hurtMarked;
    public boolean noPhysics;
    public RandomSource random;
    public int tickCount;
    public double xOld;
    public float xRotO;
    public double xo;
    public double yOld;
    public float yRotO;
    public double yo;
    public double zOld;
    public double zo;
    public Entity() {}
    public void discard() {}
    public float getBbHeight() { return 0; }
    public AABB getBoundingBox() { return null; }
    public Vec3 getDeltaMovement() { return null; }
    public Component getDisplayName() { return null; }
    public Vec3 getEyePosition() { return null; }
    public int getId() { return 0; }
    public Vec3 getPosition(float a0) { return null; }
    public UUID getUUID() { return null; }
    public double getX() { return 0; }
    public float getXRot() { return 0; }
    public double getY() { return 0; }
    public float getYRot() { return 0; }
    public double getZ() { return 0; }
    public boolean isAlive() { return false; }
    public boolean isInvisible() { return false; }
    public boolean isNoGravity() { return false; }
    public boolean isShiftKeyDown() { return false; }
    public boolean isSpectator() { return false; }
    public Level level() { return null; }
    public void moveTo(double a0, double a1, double a2, float a3, float a4) {}
    public Vec3 position() { return null; }
    public void resetFallDistance() {}
    public void setDeltaMovement(Vec3 a0) {}
    public void setNoGravity(boolean a0) {}
    public void setOldPosAndRot() {}
    public void setOnGround(boolean a0) {}
    public void setPos(Vec3 a0) {}
    public void setPos(double a0, double a1, double a2) {}
    public void setSilent(boolean a0) {}
    public void setXRot(float a0) {}
    public void setYHeadRot(float a0) {}
    public void setYRot(float a0) {}
    public void teleportTo(double a0, double a1, double a2) {}
    public void tick() {}
    protected void defineSynchedData(SynchedEntityData.Builder a0) {}
    protected boolean shouldBeSaved() { return false; }
    protected boolean isPickable() { return false; }
    protected void readAdditionalSaveData(CompoundTag a0) {}
    protected void addAdditionalSaveData(CompoundTag a0) {}
    protected boolean shouldRenderAtSqrDistance(double a0) { return false; }
}
