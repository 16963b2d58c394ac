// Stand-in for the host's DamageType.
package net.minecraft.world.damagesource;

/**
 * Only msgId here; Minecraft's record also holds scaling, exhaustion and effects.
 */
public record DamageType(String msgId) {}
