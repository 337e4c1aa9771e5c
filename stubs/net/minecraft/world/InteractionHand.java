// Stand-in for InteractionHand, written for this project.
package net.minecraft.world;

public enum InteractionHand {
    ;
}
