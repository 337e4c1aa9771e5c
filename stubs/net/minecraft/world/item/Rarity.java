// Stand-in for Rarity, written for this project.
package net.minecraft.world.item;

public enum Rarity {
    EPIC, UNCOMMON;
}
