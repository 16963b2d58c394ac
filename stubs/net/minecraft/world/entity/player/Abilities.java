// Stand-in for the host's Abilities.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35935_, invulnerable;
}
