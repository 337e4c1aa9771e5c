// Stand-in for ItemInteractionResult, written for this project.
package net.minecraft.world;

public enum ItemInteractionResult {
    PASS_TO_DEFAULT_BLOCK_INTERACTION, SKIP_DEFAULT_BLOCK_INTERACTION;
    public static ItemInteractionResult sidedSuccess(boolean a0) { return null; }
}
