// Stand-in for the host's MobSpawnType.
package net.minecraft.world.entity;

public enum MobSpawnType { NATURAL, EVENT, SPAWN_EGG, COMMAND, PATROL }
