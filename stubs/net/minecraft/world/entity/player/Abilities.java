// Stand-in for Abilities, written for this project.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean instabuild;
    public Abilities() {}
}
