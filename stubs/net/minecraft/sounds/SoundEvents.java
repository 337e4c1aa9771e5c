// Stand-in for SoundEvents, written for this project.
package net.minecraft.sounds;

public class SoundEvents {
    public static SoundEvent BEACON_ACTIVATE;
    public static SoundEvent BEACON_DEACTIVATE;
    public static SoundEvent BOOK_PAGE_TURN;
    public static SoundEvent COPPER_BREAK;
    public static SoundEvent COPPER_PLACE;
    public static SoundEvent GRINDSTONE_USE;
    public static SoundEvent NETHERITE_BLOCK_PLACE;
    public static SoundEvent PISTON_CONTRACT;
    public static SoundEvent PISTON_EXTEND;
    public static SoundEvent SPYGLASS_STOP_USING;
    public static SoundEvent SPYGLASS_USE;
    public static SoundEvent UI_LOOM_TAKE_RESULT;
    public SoundEvents() {}
}
