// Stand-in for Marker, written for this project.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Marker extends Entity {
    public Marker() {}
    public Marker(EntityType<?> a0, Level a1) {}
}
