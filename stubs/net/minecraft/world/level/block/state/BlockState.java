// Stand-in for the host's BlockState.
package net.minecraft.world.level.block.state;

/**
 * No properties here, unlike the game's BlockState.
 */
public class BlockState {
}
