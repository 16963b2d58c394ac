/*
 * Sword item tied to a named weapon power: a main-hand right click activates it and each melee hit
 * by a player reports to WeaponPowers, both on the server only. The power name keys the config for
 * durability, damage and speed, and chooses the repair material, iron for "ritual_dagger" and
 * dreadsteel otherwise, which both the tier and the anvil check use.
 */
package com.sydevel.xoxech.nightcult.registry;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.sydevel.xoxech.nightcult.NightConfig;
import com.sydevel.xoxech.nightcult.WeaponPowers;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

/** A cult sword whose power is named by a string; right-click activates it, hits trigger it. */
public final class CultWeapon extends SwordItem implements CultEquipment {
    /**
     * Config prefix and WeaponPowers key; it must be non-null at construction because equals is
     * called on it there.
     */
    private final String power;

    public CultWeapon(String power, Tier tier, int durability, Item.Properties properties) {
        super(new CultTier(tier, durability, power.equals("ritual_dagger")), 0, 0, properties);
        this.power = power;
    }

    // Wraps a base tier with its own durability; the ritual dagger mends with
    // iron, everything else with dreadsteel.
    record CultTier(Tier base, int durability, boolean iron) implements Tier {
        /**
         * Only durability is replaced; every other value delegates to the base tier.
         */
        @Override public int m_6609_() { return durability; }
        @Override public float m_6624_() { return base.m_6624_(); }
        @Override public float m_6631_() { return base.m_6631_(); }
        @Override public int m_6601_() { return base.m_6601_(); }
        @Override public int m_6604_() { return base.m_6604_(); }
        @Override public Ingredient m_6282_() {
            return Ingredient.m_43929_(
                    iron ? Items.f_42416_ : ModItems.DREADSTEEL_INGOT.get());
        }
    }

    @Override
    public String power() {
        return power;
    }

    @Override
    public int getMaxDamage(ItemStack stack) {
        // A config durability of 0 or below becomes 1, e.g. for
        // equipment.ritual_dagger.durability.
        return Math.max(1, NightConfig.i("equipment." + power + ".durability"));
    }

    // Attack damage and speed come from config, replacing SwordItem's modifiers.
    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        return m_7167_(slot);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        // Slots other than the main hand, or a null power, get an empty map.
        ImmutableMultimap.Builder<Attribute, AttributeModifier> b = ImmutableMultimap.builder();
        if (slot == EquipmentSlot.MAINHAND && power != null) {
            // Damage minus 1 and speed minus 4 make the config values totals over a player's base
            // damage of 1 and speed of 4, e.g. speed 1.6 gives −2.4.
            b.put(Attributes.f_22281_, new
                    AttributeModifier(f_41374_, "Weapon modifier",
                    NightConfig.d("equipment." + power + ".damage") - 1,
                    AttributeModifier.Operation.ADDITION));
            b.put(Attributes.f_22283_, new
                    AttributeModifier(f_41375_, "Weapon modifier",
                    NightConfig.d("equipment." + power + ".speed") - 4,
                    AttributeModifier.Operation.ADDITION));
        }
        return b.build();
    }

    // Server side, the durability is re-tuned from config every inventory tick,
    // so a changed config reaches items already in the world.
    @Override
    public void m_6883_(ItemStack stack, Level level,
                        Entity entity, int slot, boolean held) {
        super.m_6883_(stack, level, entity, slot, held);
        // Runs on every inventory tick in every slot, so tuneDurability is called often; clients
        // skip it.
        if (!level.f_46443_) NightConfig.tuneDurability(stack, power);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        // Off-hand use, or a power that WeaponPowers.active rejects, returns the stack via
        // m_19098_ without activating.
        if (hand != InteractionHand.MAIN_HAND || !WeaponPowers.active(power))
            return InteractionResultHolder.m_19098_(player.m_21120_(hand));
        if (!world.f_46443_) WeaponPowers.activate(player, player.m_21120_(hand), power);
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), world.f_46443_);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The power hook runs before super, only on the server and only for player attackers; a
        // non-player attacker holding the weapon gets just the inherited sword handling.
        if (!attacker.m_9236_().f_46443_ && attacker instanceof Player player) WeaponPowers.hit(player, target, power);
        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public boolean m_6832_(ItemStack stack, ItemStack repair) {
        // Must match CultTier's iron flag so that anvil repair and the tier's ingredient agree.
        return repair.m_150930_(power.equals("ritual_dagger") ? Items.f_42416_ : ModItems.DREADSTEEL_INGOT.get());
    }
}
