// Stand-in for Mth, written for this project.
package net.minecraft.util;

public class Mth {
    public Mth() {}
    public static double clamp(double a0, double a1, double a2) { return 0; }
    public static float clamp(float a0, float a1, float a2) { return 0; }
    public static int clamp(int a0, int a1, int a2) { return 0; }
    public static double lerp(double a0, double a1, double a2) { return 0; }
    public static float lerp(float a0, float a1, float a2) { return 0; }
    public static float sin(float a0) { return 0; }
    public static double wrapDegrees(double a0) { return 0; }
    public static float wrapDegrees(float a0) { return 0; }
}
