// Stand-in for InteractionResult, written for this project.
package net.minecraft.world;

public enum InteractionResult {
    CONSUME, PASS, SUCCESS;
    public static InteractionResult sidedSuccess(boolean a0) { return null; }
}
