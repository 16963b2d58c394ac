/*
 * Blocks use of the off hand whenever locked reports the twin sickles item. enforce works only
 * where the level's f_46443_ is false: it empties the off-hand slot and moves that stack into the
 * inventory, dropping what does not fit. The two event handlers cancel item-use starts and
 * interactions that come from the off hand.
 */
package com.sydevel.xoxech.nightcult;

import com.sydevel.xoxech.nightcult.registry.ModItems;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = NightCult.MOD_ID)
public final class OffhandLock {
    public static boolean locked(Player p) {
        // The single lock test; enforce and both handlers go through it.
        return p.m_21205_().m_150930_(ModItems.TWIN_SICKLES.get());
    }
    public static void enforce(Player p) {
        if (p.m_9236_().f_46443_ || !locked(p) || p.m_21206_().m_41619_()) return;
        ItemStack stack = p.m_21206_();
        // The slot is emptied before the stack is reinserted, so the item is never in both places;
        // an active off-hand use is then stopped.
        p.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
        if (p.m_6117_() && p.m_7655_() == InteractionHand.OFF_HAND) p.m_5810_();
        Inventory inventory = p.m_150109_();
        // Scans slots 0 to 35 only, ending once the stack is used up or a free slot takes a copy
        // of it.
        for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
            ItemStack existing = inventory.m_8020_(i);
            if (existing.m_41619_()) {
                inventory.m_6836_(i, stack.m_41777_());
                stack.m_41764_(0);
                break;
            } else if (ItemStack.m_150942_(existing, stack)) {
                // Example: a slot holding 60 with limit 64 and a stack of 10 moves 4, leaving 6
                // for later slots; max(0, ...) keeps an overfull slot from getting a negative
                // amount.
                int limit = Math.min(existing.m_41741_(), inventory.m_6893_());
                int move = Math.min(stack.m_41613_(), Math.max(0, limit - existing.m_41613_()));
                existing.m_41769_(move); stack.m_41774_(move);
            }
        }
        // Whatever no slot took is passed to m_36176_ instead of being discarded.
        if (!stack.m_41619_()) p.m_36176_(stack, false);
        p.f_36095_.m_38946_(); p.f_36096_.m_38946_();
    }
    @SubscribeEvent public static void use(LivingEntityUseItemEvent.Start event) {
        // Compares by identity with the off-hand stack, so only use of that exact stack is
        // cancelled.
        if (event.getEntity() instanceof Player p && locked(p) && event.getItem() == p.m_21206_()) event.setCanceled(true);
    }
    @SubscribeEvent public static void interact(PlayerInteractEvent event) {
        // Some PlayerInteractEvent subclasses cannot be cancelled and setCanceled would throw on
        // them, so they are skipped.
        if (!event.isCancelable()) return;
        if (locked(event.getEntity()) && event.getHand() == InteractionHand.OFF_HAND) event.setCanceled(true);
    }
}
