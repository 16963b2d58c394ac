// Stand-in for the host's AxeItem.
package net.minecraft.world.item;

import com.google.common.collect.*;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.*;

public class AxeItem extends TieredItem {
    private final Multimap<Attribute, AttributeModifier> modifiers;
    public AxeItem(Tier tier, float damage, float speed, Item.Properties properties) { super(tier, properties); modifiers = weapon(damage + tier.m_6631_(), speed); }
    @Override public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { return slot == EquipmentSlot.MAINHAND ? modifiers : ImmutableMultimap.of(); }
}
