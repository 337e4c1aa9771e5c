// Stand-in for ChatFormatting, written for this project.
package net.minecraft;

public enum ChatFormatting {
    AQUA, DARK_PURPLE, GOLD, GRAY, GREEN, LIGHT_PURPLE, RED, WHITE, YELLOW;
}
