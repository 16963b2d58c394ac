/*
 * Draws a stack of cooldown rows in the lower-right corner as a GUI overlay. Rows come from two
 * sources: the powers of the held CultEquipment item, and every unexpired entry in
 * ClientFeedback.COOLDOWNS. Each row shows an icon, a translated name, the seconds left or
 * "ready", and a progress bar.
 */
package com.sydevel.xoxech.nightcult.client;

import com.sydevel.xoxech.nightcult.WeaponPowers;
import com.sydevel.xoxech.nightcult.registry.CultEquipment;
import com.sydevel.xoxech.nightcult.registry.ModItems;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "nightcult", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class CooldownOverlay {
    /**
     * Maps a cooldown key to the icon item. Unknown keys return Items.f_41852_, and the render
     * loop skips any row with that item.
     */
    private static Item item(String key) {
        return switch (key) {
            case "nightfall_katana" -> ModItems.NIGHTFALL_KATANA.get();
            case "cult_mace" -> ModItems.CULT_MACE.get();
            case "ritual_scythe" -> ModItems.RITUAL_SCYTHE.get();
            case "executioners_greataxe" -> ModItems.EXECUTIONERS_GREATAXE.get();
            // The debuff cooldown shares the sickles' icon, as `daggerPoison` shares the dagger's.
            case "twin_sickles", "sickleDebuffs" -> ModItems.TWIN_SICKLES.get();
            case "daggerPoison" -> ModItems.RITUAL_DAGGER.get();
            default -> Items.f_41852_;
        };
    }

    @SubscribeEvent
    public static void register(RegisterGuiOverlaysEvent event) {
        // The rows are rebuilt on every frame, so nothing is cached between frames.
        event.registerAboveAll("cooldowns", (gui, g, partialTick, width, height) -> {
            Minecraft mc = Minecraft.m_91087_();
            // Drawing is skipped when there is no player, when the f_92062_ option is set, or when
            // m_5833_ is true for the player.
            if (mc.f_91074_ == null || mc.f_91066_.f_92062_ || mc.f_91074_.m_5833_()) return;
            // An insertion-ordered set removes duplicates and puts the held item's keys at the top
            // of the stack.
            Set<String> keys = new LinkedHashSet<>();
            Item held = mc.f_91074_.m_21205_().m_41720_();
            if (held instanceof CultEquipment equipment) {
                // Only powers that WeaponPowers reports as active get a row. A held item with no
                // active power can still add the sickle or dagger debuff key below.
                if (WeaponPowers.active(equipment.power())) keys.add(equipment.power());
                if (equipment.power().equals("twin_sickles")) keys.add("sickleDebuffs");
                if (equipment.power().equals("ritual_dagger")) keys.add("daggerPoison");
            }
            ClientFeedback.COOLDOWNS.forEach((key, cooldown) -> {
                if (cooldown.end() > ClientFeedback.ticks) keys.add(key);
            });

            // Everything between push and pop is scaled to 0.6. Pixel sizes are therefore divided
            // by the scale to get scaled coordinates.
            float scale = 0.6F;
            g.m_280168_().m_85836_();
            g.m_280168_().m_85841_(scale, scale, 1F);
            // This leaves a 150-wide panel with a 6-unit right margin in scaled space. For
            // example, width 400 gives 666 - 156 = 510.
            int x = (int) (width / scale) - 156;
            // The stack grows upward from 48 pixels above the bottom, at 25 units per row. It is
            // clamped to 4 so that many rows still start on screen.
            int y = Math.max(4, (int) ((height - 48) / scale) - keys.size() * 25);
            for (String key : keys) {
                Item item = item(key);
                if (item == Items.f_41852_) continue;
                var cooldown = ClientFeedback.COOLDOWNS.get(key);
                // A held item with no recorded cooldown counts as ready, because remaining is 0.
                long remaining = cooldown == null ? 0 : Math.max(0, cooldown.end() - ClientFeedback.ticks);
                g.m_280509_(x, y, x + 150, y + 23, 0xBB11101B);
                g.m_280509_(x, y, x + 2, y + 23, remaining > 0 ? 0xFFAE72E8 : 0xFF6FD6B2);
                g.m_280480_(new ItemStack(item), x + 5, y + 3);
                String name = mc.f_91062_.m_92834_(Component.m_237115_("hud.nightcult." + key).getString(), 120);
                g.m_280056_(mc.f_91062_, name, x + 25, y + 3, 0xFFE4D7F3, false);
                // Ticks are shown as tenths of a second, rounded up. For example, 37 ticks gives
                // ceil(18.5) = 19, which shows as 1.9.
                String value = remaining == 0 ? Component.m_237115_("hud.nightcult.ready").getString()
                        : NightTooltips.number(Math.ceil(remaining / 2D) / 10D) + " "
                        + Component.m_237115_("hud.nightcult.seconds").getString();
                g.m_280056_(mc.f_91062_, value, x + 25, y + 12, remaining > 0 ? 0xFFB6A5C9 : 0xFF6FD6B2, false);
                g.m_280509_(x + 75, y + 17, x + 145, y + 20, 0xFF352B46);
                // The fill is the elapsed fraction. `cooldown` is non-null here whenever remaining
                // is above 0, and Math.max guards against a zero total. For example, 40 remaining
                // of 100 gives 0.6, which fills 42 of the 70 units.
                double pct = remaining == 0 ? 1 : 1 - Math.min(1D, (double) remaining / Math.max(1, cooldown.total()));
                g.m_280509_(x + 75, y + 17, x + 75 + (int) (70 * pct), y + 20,
                        remaining > 0 ? 0xFFAD6DEF : 0xFF6FD6B2);
                y += 25;
            }
            // This pop must balance the push above, or the scale would leak into later overlays.
            g.m_280168_().m_85849_();
        });
    }
}
