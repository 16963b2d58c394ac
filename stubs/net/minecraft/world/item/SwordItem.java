// Stand-in for the host's SwordItem.
package net.minecraft.world.item;

import com.google.common.collect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;

public class SwordItem extends TieredItem {
    private final Multimap<Attribute, AttributeModifier> modifiers;
    public SwordItem(Tier tier, int damage, float speed, Item.Properties properties) { super(tier, properties); modifiers = weapon(damage + tier.m_6631_(), speed); }
    @Override public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { return slot == EquipmentSlot.MAINHAND ? modifiers : ImmutableMultimap.of(); }
    @Override public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { stack.m_41622_(1, attacker, e -> e.m_21166_(EquipmentSlot.MAINHAND)); return true; }
}
