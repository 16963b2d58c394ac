// Stand-in for the host's Mth.
package net.minecraft.util;

public class Mth {
    public static float m_14031_(float f) { return (float) Math.sin(f); }
    public static float m_14116_(float f) { return (float) Math.sqrt(f); }
    public static float sin(float f) { return m_14031_(f); }
    public static float sqrt(float f) { return m_14116_(f); }
    public static int floor(double d) { return (int) Math.floor(d); }
    public static int clamp(int v, int lo, int hi) { return Math.min(Math.max(v, lo), hi); }
    public static float clamp(float v, float lo, float hi) { return Math.min(Math.max(v, lo), hi); }
    public static double clamp(double v, double lo, double hi) { return Math.min(Math.max(v, lo), hi); }
}
