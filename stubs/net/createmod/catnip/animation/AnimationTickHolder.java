// Stand-in for AnimationTickHolder, written for this project.
package net.createmod.catnip.animation;

public class AnimationTickHolder {
    public AnimationTickHolder() {}
    public static float getPartialTicks() { return 0; }
    public static float getRenderTime() { return 0; }
    public static int getTicks() { return 0; }
}
