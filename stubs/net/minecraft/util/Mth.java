// Stand-in for Minecraft's Mth, written for this project: the math helpers the mod calls.
package net.minecraft.util;

public class Mth {
    public static int floor(double v) { return (int) Math.floor(v); }

    public static double frac(double v) { return v - Math.floor(v); }

    public static double clamp(double v, double min, double max) { return v < min ? min : Math.min(v, max); }

    public static float clamp(float v, float min, float max) { return v < min ? min : Math.min(v, max); }

    public static int clamp(int v, int min, int max) { return Math.min(Math.max(v, min), max); }

    public static double lerp(double delta, double start, double end) { return start + delta * (end - start); }

    public static float lerp(float delta, float start, float end) { return start + delta * (end - start); }

    /**
     * This stub returns the exact Math.sin value, while vanilla Mth.sin reads a precomputed table,
     * so results can differ slightly.
     */
    public static float sin(float v) { return (float) Math.sin(v); }

    public static double wrapDegrees(double deg) {
        double d = deg % 360.0;
        if (d >= 180.0) d -= 360.0;
        if (d < -180.0) d += 360.0;
        return d;
    }

    public static float wrapDegrees(float deg) { return (float) wrapDegrees((double) deg); }
}
