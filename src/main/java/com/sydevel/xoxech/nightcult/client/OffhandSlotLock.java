/*
 * While OffhandLock.locked holds for the local player, blocks input that would touch the offhand.
 * In the world, it drains the pending clicks of key mapping f_92093_. In container screens, it
 * cancels clicks and key presses over inventory slot 40, and key presses matching f_92093_.
 */
package com.sydevel.xoxech.nightcult.client;

import com.sydevel.xoxech.nightcult.OffhandLock;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.inventory.Slot;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "nightcult", value = Dist.CLIENT)
public final class OffhandSlotLock {
    @SubscribeEvent
    public static void worldKey(InputEvent.Key e) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null && OffhandLock.locked(mc.f_91074_)
                && mc.f_91066_.f_92093_.m_90832_(e.getKey(), e.getScanCode())) {
            // This loop repeats until m_90859_ returns false. That empties the mapping's queued
            // presses, so the game acts on none of them.
            while (mc.f_91066_.f_92093_.m_90859_()) {}
        }
    }

    /**
     * Returns true only in container screens, and only when the hovered slot belongs to the
     * player's own inventory container, not to a chest or similar.
     */
    private static boolean blocked(ScreenEvent event) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null || !OffhandLock.locked(player)
                || !(event.getScreen() instanceof AbstractContainerScreen<?> screen)) {
            return false;
        }
        Slot slot = screen.getSlotUnderMouse();
        // Inventory index 40 is the offhand slot
        return slot != null && slot.f_40218_ == player.m_150109_() && slot.getSlotIndex() == 40;
    }

    @SubscribeEvent
    public static void mouse(ScreenEvent.MouseButtonPressed.Pre e) {
        // Canceling the Pre event stops the click before the screen handles it.
        if (blocked(e)) e.setCanceled(true);
    }

    @SubscribeEvent
    public static void key(ScreenEvent.KeyPressed.Pre e) {
        Minecraft mc = Minecraft.m_91087_();
        // `&&` binds tighter than `||`. A matching key is therefore canceled anywhere in the
        // screen while the lock holds, not just over the slot.
        if (blocked(e) || mc.f_91074_ != null && OffhandLock.locked(mc.f_91074_)
                && mc.f_91066_.f_92093_.m_90832_(e.getKeyCode(), e.getScanCode())) {
            e.setCanceled(true);
        }
    }
}
