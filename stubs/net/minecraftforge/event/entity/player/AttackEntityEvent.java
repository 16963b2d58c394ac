// Stand-in for the host's AttackEntityEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

@net.minecraftforge.eventbus.api.Cancelable
public class AttackEntityEvent extends PlayerEvent {
    private final Entity target;
    public AttackEntityEvent(Player player, Entity target) { super(player); this.target = target; }
    public Entity getTarget() { return target; }
}
