// Stand-in for the host's SoundSource.
package net.minecraft.sounds;

/**
 * Only PLAYERS here; Minecraft has more sound categories.
 */
public enum SoundSource { PLAYERS }
