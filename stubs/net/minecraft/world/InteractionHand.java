// Stand-in for Minecraft's InteractionHand, written for this project: the main or the off hand.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
