// Stand-in for Mob, written for this project.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.navigation.PathNavigation;

public abstract class Mob extends LivingEntity {
    public Mob() {}
    public PathNavigation getNavigation() { return null; }
    public void setNoAi(boolean a0) {}
}
