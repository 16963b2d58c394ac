// Stand-in for the host's MobSpawnType.
package net.minecraft.world.entity;

public enum MobSpawnType { EVENT, SPAWN_EGG }
