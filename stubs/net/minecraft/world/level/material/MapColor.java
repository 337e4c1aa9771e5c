// Stand-in for MapColor, written for this project.
package net.minecraft.world.level.material;

public final class MapColor {
    public static MapColor COLOR_BROWN;
    public static MapColor COLOR_ORANGE;
    public MapColor() {}
}
