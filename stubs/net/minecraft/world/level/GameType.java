// Stand-in for the host's GameType.
package net.minecraft.world.level;

/**
 * No ADVENTURE mode here, unlike the game.
 */
public enum GameType { SURVIVAL, CREATIVE, SPECTATOR }
