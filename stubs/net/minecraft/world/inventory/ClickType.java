// Stand-in for Minecraft's ClickType, written for this project.
package net.minecraft.world.inventory;

/**
 * Only three of the game's seven click types.
 */
public enum ClickType { PICKUP, QUICK_MOVE, THROW }
