// Stand-in for the host's Difficulty.
package net.minecraft.world;

/**
 * Lacks EASY and HARD, which Minecraft has.
 */
public enum Difficulty { PEACEFUL, NORMAL }
