/*
 * Adds the power description to the tooltip of every CultEquipment item, and a set-bonus line to
 * DreadsteelArmorItem. Values come from NightConfig at tooltip time, so changed config shows at
 * once. Distances and multipliers pass through `number`, fractions are multiplied by 100 for
 * percentages, and tick counts go through `seconds`.
 */
package com.sydevel.xoxech.nightcult.client;

import com.sydevel.xoxech.nightcult.NightConfig;
import com.sydevel.xoxech.nightcult.WeaponPowers;
import com.sydevel.xoxech.nightcult.registry.CultEquipment;
import com.sydevel.xoxech.nightcult.registry.DreadsteelArmorItem;

import java.math.BigDecimal;
import java.math.RoundingMode;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "nightcult", value = Dist.CLIENT)
public final class NightTooltips {
    @SubscribeEvent
    public static void tooltip(ItemTooltipEvent event) {
        if (event.getItemStack().m_41720_() instanceof CultEquipment equipment) {
            // The order of each array must match the positional arguments of the matching
            // translation key, "tooltip.nightcult." plus the power.
            Object[] values = switch (equipment.power()) {
                case "nightfall_katana" -> new Object[]{
                        number(NightConfig.d("powers.katanaRange")),
                        seconds("katanaCooldown")
                };
                case "executioners_greataxe" -> new Object[]{
                        number(NightConfig.d("powers.axeBonus") * 100),
                        number(NightConfig.d("powers.axeCritChance") * 100),
                        number(NightConfig.d("powers.axeCritMultiplier")),
                        number(NightConfig.d("powers.axeShieldRange")),
                        seconds("axeShieldDuration"),
                        seconds("axeShieldCooldown")
                };
                case "cult_mace" -> new Object[]{
                        number(NightConfig.d("powers.maceDamage")),
                        number(NightConfig.d("powers.maceRadius")),
                        seconds("maceCooldown")
                };
                case "ritual_scythe" -> new Object[]{
                        seconds("scytheChannel"),
                        number(NightConfig.d("powers.scytheRange")),
                        seconds("scytheCooldown"),
                        seconds("scytheMaxEffectDuration")
                };
                case "ritual_dagger" -> new Object[]{
                        seconds("daggerPoison"),
                        seconds("daggerCooldown")
                };
                case "cultist_cleaver" -> new Object[]{
                        number(NightConfig.d("powers.headChance") * 100),
                        number(NightConfig.d("powers.headLooting") * 100)
                };
                case "twin_sickles" -> new Object[]{
                        seconds("sickleWither"),
                        seconds("sickleSlow"),
                        seconds("sickleDebuffCooldown"),
                        number(NightConfig.d("powers.sickleRange")),
                        seconds("sickleShotCooldown"),
                        number(NightConfig.d("powers.sickleWidth")),
                        number(NightConfig.d("powers.sickleDirect")),
                        number(NightConfig.d("powers.sicklePure")),
                        number(NightConfig.d("powers.sickleSelfCost"))
                };
                // An unknown power gets no arguments, so its line shows the translation text
                // alone.
                default -> new Object[0];
            };
            // The katana builds three separate lines from its own keys instead of using the shared
            // `values` array.
            if (equipment.power().equals("nightfall_katana")) {
                event.getToolTip().add(Component.m_237110_("tooltip.nightcult.katana_dash_v2",
                        number(NightConfig.d("powers.katanaRange"))).m_130940_(ChatFormatting.DARK_PURPLE));
                event.getToolTip().add(Component.m_237110_("tooltip.nightcult.katana_cooldown_v2",
                        seconds("katanaCooldown")).m_130940_(ChatFormatting.DARK_PURPLE));
                event.getToolTip().add(Component.m_237110_("tooltip.nightcult.katana_critical_v2",
                        number(NightConfig.d("powers.katanaCritChance") * 100),
                        number(NightConfig.d("powers.katanaCritMultiplier"))).m_130940_(ChatFormatting.DARK_PURPLE));
            } else {
                event.getToolTip().add(Component.m_237110_("tooltip.nightcult." + equipment.power(), values)
                        .m_130940_(ChatFormatting.DARK_PURPLE));
            }
            // The cleaver and the dagger both get one extra line.
            if (equipment.power().equals("cultist_cleaver") || equipment.power().equals("ritual_dagger")) {
                event.getToolTip().add(Component.m_237115_("tooltip.nightcult.guaranteed_fragment")
                        .m_130940_(ChatFormatting.DARK_PURPLE));
            }
            if (WeaponPowers.active(equipment.power())) {
                // The wear value is passed as an int from config, without formatting through
                // `number`.
                event.getToolTip().add(Component.m_237110_("tooltip.nightcult.cast_wear",
                        NightConfig.i("powers.activeWear")).m_130940_(ChatFormatting.GRAY));
            }
        }
        // This check is independent of the one above, so an item that is both types gets both sets
        // of lines.
        if (event.getItemStack().m_41720_() instanceof DreadsteelArmorItem) {
            event.getToolTip().add(Component.m_237115_("tooltip.nightcult.full_set")
                    .m_130940_(ChatFormatting.DARK_PURPLE));
        }
    }

    /**
     * Rounds to 3 decimals with HALF_UP, then strips trailing zeros and avoids exponent notation.
     * For example, 2.5 gives "2.5", 0.1236 gives "0.124", and 10.0 gives "10" rather than "1E+1".
     */
    public static String number(double value) {
        return BigDecimal.valueOf(value).setScale(3, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * Converts a tick count from config into seconds, so 30 ticks shows as 1.5.
     */
    private static String seconds(String key) {
        return number(NightConfig.i("powers." + key) / 20D);
    }
}
