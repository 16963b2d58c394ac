// Stand-in for the host's AttackEntityEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

@net.minecraftforge.eventbus.api.Cancelable
public class AttackEntityEvent extends PlayerEvent {
    /**
     * Drops target, while Forge exposes getTarget.
     */
    public AttackEntityEvent(Player player, Entity target) { super(player); }
}
