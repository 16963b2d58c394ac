// Stand-in for the host's TieredItem.
package net.minecraft.world.item;

import com.google.common.collect.*;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.*;

public class TieredItem extends Item {
    private final Tier tier;
    private Multimap<Attribute, AttributeModifier> modifiers = ImmutableMultimap.of();
    public TieredItem(Tier tier, Item.Properties properties) { super(properties.defaultDurability(tier.m_6609_())); this.tier = tier; }
    @Override public boolean m_6832_(ItemStack stack, ItemStack repair) { return tier.m_6282_().test(repair); }
    /**
     * Modifiers are held here for both swords and axes; in Minecraft the sword and digger classes
     * hold them.
     */
    @Override public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { return slot == EquipmentSlot.MAINHAND ? modifiers : ImmutableMultimap.of(); }
    void weapon(float damage, float speed) {
        modifiers = ImmutableMultimap.of(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", damage, AttributeModifier.Operation.ADDITION),
                Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", speed, AttributeModifier.Operation.ADDITION));
    }
}
