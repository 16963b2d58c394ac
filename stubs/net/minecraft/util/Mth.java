// Stand-in for the host's Mth.
package net.minecraft.util;

public class Mth {
    /**
     * Computes exact Math.sin here, unlike Minecraft, which uses a lookup table.
     */
    public static float m_14031_(float f) { return (float) Math.sin(f); }
    public static float m_14116_(float f) { return (float) Math.sqrt(f); }
    public static int floor(double d) { return (int) Math.floor(d); }
}
