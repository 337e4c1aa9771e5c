// Stand-in for LivingEntity, written for this project.
package net.minecraft.world.entity;

public abstract class LivingEntity extends Entity {
    public float yBodyRot;
    public float yBodyRotO;
    public float yHeadRot;
    public float yHeadRotO;
    public LivingEntity() {}
}
