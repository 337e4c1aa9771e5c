// Stand-in for DyeItem, written for this project.
package net.minecraft.world.item;

public class DyeItem extends Item {
    public DyeItem() {}
    public static DyeItem byColor(DyeColor a0) { return null; }
    public DyeColor getDyeColor() { return null; }
}
