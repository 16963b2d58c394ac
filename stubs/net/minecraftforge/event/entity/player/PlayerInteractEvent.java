// Stand-in for the host's PlayerInteractEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;

public class PlayerInteractEvent extends PlayerEvent {
    private final InteractionHand hand;
    PlayerInteractEvent(Player player, InteractionHand hand) { super(player); this.hand = hand; }
    public InteractionHand getHand() { return hand; }

    @Cancelable public static class RightClickItem extends PlayerInteractEvent { public RightClickItem(Player p, InteractionHand h) { super(p, h); } }
    /**
     * Ignores the target, which Forge keeps for getTarget.
     */
    @Cancelable public static class EntityInteract extends PlayerInteractEvent { public EntityInteract(Player p, InteractionHand h, Entity target) { super(p, h); } }
    public static class RightClickEmpty extends PlayerInteractEvent { public RightClickEmpty(Player p, InteractionHand h) { super(p, h); } }
}
