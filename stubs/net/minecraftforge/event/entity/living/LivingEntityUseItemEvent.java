// Stand-in for the host's LivingEntityUseItemEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class LivingEntityUseItemEvent extends LivingEvent {
    private final ItemStack item;
    LivingEntityUseItemEvent(LivingEntity entity, ItemStack item) { super(entity); this.item = item; }
    public ItemStack getItem() { return item; }

    @net.minecraftforge.eventbus.api.Cancelable
    public static class Start extends LivingEntityUseItemEvent {
        /**
         * Ignores duration, which Forge stores and lets listeners change.
         */
        public Start(LivingEntity entity, ItemStack item, int duration) { super(entity, item); }
    }
}
