// Stand-in for Projectile, written for this project.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Projectile extends Entity {
    public Projectile() {}
    public Projectile(EntityType<? extends Projectile> a0, Level a1) {}
}
