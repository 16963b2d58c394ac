/*
 * Greataxe item whose main-hand right click fires its named weapon power on the server, while use
 * on a block does nothing. Durability, attack damage and attack speed come from config keys built
 * from the power name, replacing the fixed numbers passed to the constructor, and it repairs only
 * with dreadsteel ingots.
 */
package com.sydevel.xoxech.nightcult.registry;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.sydevel.xoxech.nightcult.NightConfig;
import com.sydevel.xoxech.nightcult.WeaponPowers;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/** Executioner's Greataxe: right-click in the main hand activates its weapon power. */
public final class CultAxe extends AxeItem implements CultEquipment {
    public CultAxe() {
        // Netherite-based tier with 2300 durability and the iron flag off, so its repair
        // ingredient is dreadsteel; the zero damage and speed are unused because the attribute
        // methods are overridden.
        super(new CultWeapon.CultTier(Tiers.NETHERITE, 2300, false), 0, 0, new Item.Properties().m_41503_(2300));
    }

    @Override
    public String power() {
        return "executioners_greataxe";
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        // Off-hand use returns the stack through m_19098_ without activating; only the main hand
        // triggers the power, on the server, while both sides return m_19092_ with the client
        // flag.
        if (hand != InteractionHand.MAIN_HAND) return InteractionResultHolder.m_19098_(player.m_21120_(hand));
        if (!world.f_46443_) WeaponPowers.activate(player, player.m_21120_(hand), power());
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), world.f_46443_);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        // Returning PASS replaces AxeItem's block use, so this axe does nothing to blocks.
        return InteractionResult.PASS;
    }

    @Override
    public int getMaxDamage(ItemStack stack) {
        // Reads equipment.executioners_greataxe.durability; a config value of 0 or below is raised
        // to 1.
        return Math.max(1, NightConfig.i("equipment." + power() + ".durability"));
    }

    @Override
    public boolean m_6832_(ItemStack stack, ItemStack repair) {
        return repair.m_150930_(ModItems.DREADSTEEL_INGOT.get());
    }

    /** Replaces AxeItem's modifiers with the configured damage and speed. */
    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        return m_7167_(slot);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        if (slot != EquipmentSlot.MAINHAND)
            return ImmutableMultimap.of();
        // Subtracts 1 and 4 so the config numbers read as totals over a player's base attack
        // damage of 1 and speed of 4: damage 12 gives +11, speed 0.9 gives −3.1.
        return ImmutableMultimap.of(
                Attributes.f_22281_,
                new AttributeModifier(f_41374_, "Weapon modifier",
                        NightConfig.d("equipment." + power() + ".damage") - 1,
                        AttributeModifier.Operation.ADDITION),
                Attributes.f_22283_,
                new AttributeModifier(f_41375_, "Weapon modifier",
                        NightConfig.d("equipment." + power() + ".speed") - 4,
                        AttributeModifier.Operation.ADDITION));
    }
}
