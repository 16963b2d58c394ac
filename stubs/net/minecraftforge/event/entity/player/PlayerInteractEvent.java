// Stand-in for the host's PlayerInteractEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;

public class PlayerInteractEvent extends PlayerEvent {
    private final InteractionHand hand;
    PlayerInteractEvent(Player player, InteractionHand hand) { super(player); this.hand = hand; }
    public InteractionHand getHand() { return hand; }

    @Cancelable public static class RightClickItem extends PlayerInteractEvent { public RightClickItem(Player p, InteractionHand h) { super(p, h); } }
    @Cancelable public static class RightClickBlock extends PlayerInteractEvent { public RightClickBlock(Player p, InteractionHand h, BlockPos pos) { super(p, h); } }
    @Cancelable public static class EntityInteract extends PlayerInteractEvent { public EntityInteract(Player p, InteractionHand h, Entity target) { super(p, h); } }
    @Cancelable public static class EntityInteractSpecific extends PlayerInteractEvent { public EntityInteractSpecific(Player p, InteractionHand h, Entity target) { super(p, h); } }
    @Cancelable public static class LeftClickBlock extends PlayerInteractEvent { public LeftClickBlock(Player p, BlockPos pos) { super(p, InteractionHand.MAIN_HAND); } }
    public static class RightClickEmpty extends PlayerInteractEvent { public RightClickEmpty(Player p, InteractionHand h) { super(p, h); } }
    public static class LeftClickEmpty extends PlayerInteractEvent { public LeftClickEmpty(Player p) { super(p, InteractionHand.MAIN_HAND); } }
}
