/*
 * Builds the extra drop list for a slain cultist from config chances keyed by tier (priest, elite
 * or normal). Looting on the killer's main hand raises the fragment maximum and the priest ingot
 * chance. Every roll uses the given random source, and each call returns a fresh list.
 */
package com.sydevel.xoxech.nightcult;

import com.sydevel.xoxech.nightcult.entity.CultistEntity;
import com.sydevel.xoxech.nightcult.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

public final class CultLoot {
    /** Reads the Looting level from the killer's main-hand item. */
    public static int looting(DamageSource source) { return source.m_7639_() instanceof LivingEntity living ? EnchantmentHelper.m_44843_(Enchantments.f_44982_, living.m_21205_()) : 0; }

    /** Server-side material drops for a slain cultist. */
    public static List<ItemStack> materials(CultistEntity mob, DamageSource source, RandomSource random) {
        List<ItemStack> drops = new ArrayList<>(); int looting = looting(source);
        // Priest takes precedence over elite when choosing the config prefix.
        String prefix = mob.isPriest() ? "priest" : mob.isElite() ? "elite" : "normal";
        // Fragments are guaranteed when the direct source is the killer itself holding the cultist
        // cleaver or ritual dagger, so projectile or other indirect kills do not count.
        boolean cleaver = source.m_7639_() instanceof LivingEntity living && source.m_7640_()==living && (living.m_21205_().m_150930_(ModItems.CULTIST_CLEAVER.get()) || living.m_21205_().m_150930_(ModItems.RITUAL_DAGGER.get()));
        if(cleaver || random.m_188500_() < NightConfig.d("loot."+prefix+"Fragments")) {
            // Looting raises only the maximum, which never falls below the minimum. The count is
            // uniform over min..max inclusive: min 1, max 2 and looting 2 at 1 per level gives
            // 1..4.
            int minimum=NightConfig.i("loot."+prefix+"Min"), maximum=Math.max(minimum, NightConfig.i("loot."+prefix+"Max")+looting*NightConfig.i("loot.lootingCountPerLevel"));
            drops.add(new ItemStack(ModItems.DREADSTEEL_FRAGMENT.get(), minimum+random.m_188503_(maximum-minimum+1)));
        }
        Item[] extras = {Items.f_42053_, Items.f_42779_, Items.f_151082_, Items.f_42026_}; String[] keys={"soulTorch","soulLantern","blackCandle","chain"};
        // Each extra is rolled independently, with its config key matched to the item by index.
        for(int i=0;i<extras.length;i++) if(random.m_188500_()<NightConfig.d("loot."+keys[i])) drops.add(new ItemStack(extras[i]));
        // The priest ingot chance grows by the per-level looting bonus and is capped at 1.
        if(mob.isPriest() && random.m_188500_()<Math.min(1.0D, NightConfig.d("loot.priestIngot") + looting*NightConfig.d("loot.ingotLootingChance"))) drops.add(new ItemStack(ModItems.DREADSTEEL_INGOT.get()));
        return drops;
    }

    private CultLoot() { }
}
