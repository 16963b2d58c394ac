/*
 * Gives a full Dreadsteel armour set immunity to five mob effects and lets an anvil merge a book
 * carrying the soulbind:soulbound enchantment onto the mod's equipment. On each equipment change
 * with the full set worn, any blocked effect already active is removed. New ones are denied when
 * applied, both only server-side. The anvil handler builds its own output, merging the book's
 * enchantments, the rename and the costs.
 */
package com.sydevel.xoxech.nightcult;

import com.sydevel.xoxech.nightcult.registry.CultEquipment;
import com.sydevel.xoxech.nightcult.registry.DreadsteelArmorItem;
import com.sydevel.xoxech.nightcult.registry.ModItems;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "nightcult")
public final class ArmorAndSoulbind {
    private static final List<MobEffect> BLOCKED = List.of(MobEffects.f_19614_, MobEffects.f_19613_,MobEffects.f_19615_, MobEffects.f_19610_, MobEffects.f_216964_);

    /**
     * True only when each of the four armour slots holds its own matching Dreadsteel piece.
     */
    public static boolean fullSet(LivingEntity e) {
        return e.m_6844_(EquipmentSlot.HEAD).m_150930_(ModItems.DREADSTEEL_HELMET.get())
                && e.m_6844_(EquipmentSlot.CHEST).m_150930_(ModItems.DREADSTEEL_CHESTPLATE.get())
                && e.m_6844_(EquipmentSlot.LEGS).m_150930_(ModItems.DREADSTEEL_LEGGINGS.get())
                && e.m_6844_(EquipmentSlot.FEET).m_150930_(ModItems.DREADSTEEL_BOOTS.get());
    }

    @SubscribeEvent public static void equip(LivingEquipmentChangeEvent event) {
        // Completing the set clears any blocked effect that is already active.
        if(!event.getEntity().m_9236_().f_46443_ && fullSet(event.getEntity())) BLOCKED.forEach(event.getEntity()::m_21195_);
    }

    @SubscribeEvent public static void effect(MobEffectEvent.Applicable event) {
        if(!event.getEntity().m_9236_().f_46443_ && BLOCKED.contains(event.getEffectInstance().m_19544_()) && fullSet(event.getEntity()))
            event.setResult(Event.Result.DENY);
    }

    @SubscribeEvent public static void anvil(AnvilUpdateEvent event) {
        ItemStack left = event.getLeft(), right = event.getRight();
        // Leaves the event alone unless the left item is cult equipment or Dreadsteel armour, the
        // right matches Items.f_42690_, and no output has been set yet.
        if(!(left.m_41720_() instanceof CultEquipment || left.m_41720_() instanceof DreadsteelArmorItem) || !right.m_150930_(Items.f_42690_) || !event.getOutput().m_41619_()) return;
        Map<Enchantment,Integer> books = EnchantmentHelper.m_44831_(right);
        // Books without the soulbound enchantment fall through to normal anvil handling.
        if(books.keySet().stream().noneMatch(ArmorAndSoulbind::soulbind)) return;
        ItemStack out = left.m_41777_();
        Map<Enchantment,Integer> current = new HashMap<>(EnchantmentHelper.m_44831_(out)); int cost=0;
        for(var entry : books.entrySet()) {
            // An entry is skipped unless it is soulbound or passes m_6081_ for the copy, and
            // unless every existing enchantment is itself, soulbound, or accepted by m_44695_;
            // soulbound on either side bypasses the conflict test.
            Enchantment e=entry.getKey(); if((!soulbind(e) && !e.m_6081_(out)) || !current.keySet().stream().allMatch(other -> other==e || soulbind(other) || soulbind(e) || e.m_44695_(other))) continue;
            // Equal levels go up by one, otherwise the higher is kept, capped by m_6586_: 2 and 2
            // give 3, while 1 and 3 give 3. Each merged level adds to the cost.
            int old=current.getOrDefault(e,0), add=entry.getValue(), next=Math.min(e.m_6586_(), old==add?old+1:Math.max(old,add));
            current.put(e,next); cost+=next; }
        String name = event.getName();
        // A null name changes nothing; a blank name clears the custom name; a different name sets
        // it and adds 1 to the cost.
        if(name != null) { if(name.isBlank()) out.m_41787_(); else if(!name.equals(out.m_41786_().getString())) { out.m_41714_(Component.m_237113_(name)); cost++; } }
        // The left item's m_41610_ value becomes prior*2+1 on the output, capped at 1,000,000, so
        // 3 becomes 7.
        EnchantmentHelper.m_44865_(current,out); int prior=left.m_41610_(); out.m_41742_(Math.min(1000000,prior*2+1));
        // Total cost is both items' m_41610_ values plus merged levels and rename, at least 1. One
        // book is consumed.
        event.setOutput(out); event.setCost(Math.max(1,prior+right.m_41610_()+cost)); event.setMaterialCost(1);
    }

    private static boolean soulbind(Enchantment e) { return new ResourceLocation("soulbind","soulbound").equals(ForgeRegistries.ENCHANTMENTS.getKey(e)); }
    private ArmorAndSoulbind() {}
}
