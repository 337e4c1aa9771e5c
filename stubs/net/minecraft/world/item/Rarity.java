// Stand-in for Minecraft's Rarity, written for this project: the item rarities.
package net.minecraft.world.item;

public enum Rarity {
    COMMON, UNCOMMON, RARE, EPIC;
}
