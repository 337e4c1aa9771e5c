// Stand-in for Minecraft's ItemInteractionResult, written for this project: a block's answer to an item used on it.
package net.minecraft.world;

public enum ItemInteractionResult {
    SUCCESS(InteractionResult.SUCCESS), CONSUME(InteractionResult.CONSUME), CONSUME_PARTIAL(InteractionResult.CONSUME_PARTIAL),
    PASS_TO_DEFAULT_BLOCK_INTERACTION(InteractionResult.PASS), SKIP_DEFAULT_BLOCK_INTERACTION(InteractionResult.PASS),
    FAIL(InteractionResult.FAIL);

    private final InteractionResult result;

    ItemInteractionResult(InteractionResult result) { this.result = result; }

    public boolean consumesAction() { return result.consumesAction(); }

    public InteractionResult result() { return result; }

    public static ItemInteractionResult sidedSuccess(boolean isClientSide) { return isClientSide ? SUCCESS : CONSUME; }
}
