// Stand-in for DyeColor, written for this project.
package net.minecraft.world.item;

public enum DyeColor {
    LIGHT_BLUE, PURPLE;
    public String getName() { return null; }
}
