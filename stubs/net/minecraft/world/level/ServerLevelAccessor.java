// Stand-in for the host's ServerLevelAccessor.
package net.minecraft.world.level;

/**
 * Declares nothing here; the game's interface extends LevelAccessor and returns the server level.
 */
public interface ServerLevelAccessor {
}
