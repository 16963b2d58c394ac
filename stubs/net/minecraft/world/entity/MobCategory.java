// Stand-in for the host's MobCategory.
package net.minecraft.world.entity;

public enum MobCategory { MONSTER, MISC }
