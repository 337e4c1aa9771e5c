// Stand-in for Minecraft's Abilities, written for this project: the creative (instabuild) flag.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean instabuild;
}
