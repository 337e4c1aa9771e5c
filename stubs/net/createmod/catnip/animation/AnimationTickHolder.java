// Stand-in for Catnip's AnimationTickHolder, written for this project: animation ticks advanced by the client tick, and a partial tick a test sets.
package net.createmod.catnip.animation;

public class AnimationTickHolder {
    private static int ticks;
    private static float partialTicks;

    public static void tick() { ticks = (ticks + 1) % 1_728_000; }

    public static void set(int ticks, float partialTicks) {
        AnimationTickHolder.ticks = ticks;
        AnimationTickHolder.partialTicks = partialTicks;
    }

    public static void reset() { set(0, 0); }

    public static int getTicks() { return ticks; }
    public static float getPartialTicks() { return partialTicks; }
    public static float getRenderTime() { return ticks + partialTicks; }
}
