// Stand-in for the host's ForgeGui.
package net.minecraftforge.client.gui.overlay;

/**
 * Extends nothing here; the game's ForgeGui extends Gui.
 */
public class ForgeGui {}
