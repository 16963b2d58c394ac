// Stand-in for the host's Screen.
package net.minecraft.client.gui.screens;

public abstract class Screen {}
