/*
 * Armor piece whose durability, armor and toughness come from a config section named for its piece
 * type rather than from the material's fixed numbers. The inventory tick pushes the config
 * durability onto existing stacks, and the attribute modifiers, given only in the piece's own
 * slot, use a UUID derived from the same config id.
 */
package com.sydevel.xoxech.nightcult.registry;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.sydevel.xoxech.nightcult.NightConfig;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Dreadsteel armor: armor, toughness and durability come from config. */
public final class DreadsteelArmorItem extends ArmorItem {
    public DreadsteelArmorItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties) {
        super(material, type, properties);
    }

    private String configId() {
        // Prefixes the armor type's name, so each piece reads its own section, such as
        // equipment.dreadsteel_helmet for a type named helmet.
        return "dreadsteel_" + m_266204_().m_266355_();
    }

    @Override
    public int getMaxDamage(ItemStack stack) {
        // Values of 0 or below are raised to 1.
        return Math.max(1, NightConfig.i("equipment." + configId() + ".durability"));
    }

    // Durability is tuned from config like the weapons'.
    @Override
    public void m_6883_(ItemStack stack, Level level,
                        Entity entity, int slot, boolean held) {
        super.m_6883_(stack, level, entity, slot, held);
        if (!level.f_46443_) NightConfig.tuneDurability(stack, configId());
    }

    // Armor and toughness come from config, with a stable UUID per piece.
    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        return m_7167_(slot);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        // Worn in any other slot, the piece adds nothing.
        if (slot != m_40402_()) return ImmutableMultimap.of();
        String id = configId();
        // A name-based UUID is the same on every run for the same id and differs between pieces,
        // so four worn pieces add four modifiers instead of colliding; armor and toughness share
        // it but sit on different attributes.
        UUID uuid = UUID.nameUUIDFromBytes(("nightcult:" + id).getBytes(StandardCharsets.UTF_8));
        return ImmutableMultimap.of(
                Attributes.f_22284_, new AttributeModifier(uuid,
                        "Dreadsteel armor", NightConfig.d("equipment." + id + ".armor"),
                        AttributeModifier.Operation.ADDITION),
                Attributes.f_22285_, new AttributeModifier(uuid,
                        "Dreadsteel toughness", NightConfig.d("equipment." + id + ".toughness"),
                        AttributeModifier.Operation.ADDITION));
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity,
                                  EquipmentSlot slot, String type) {
        // Leggings use the second texture layer, every other slot the first.
        return "nightcult:textures/models/armor/dreadsteel_layer_" + (slot == EquipmentSlot.LEGS ? "2" : "1") + ".png";
    }
}
