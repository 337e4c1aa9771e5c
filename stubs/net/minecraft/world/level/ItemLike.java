// Stand-in for ItemLike, written for this project.
package net.minecraft.world.level;

public interface ItemLike {
}
