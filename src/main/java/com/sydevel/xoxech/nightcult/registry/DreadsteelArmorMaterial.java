/*
 * Fixed armor material values for dreadsteel: per-type durability and defense, enchantability 15,
 * a stock equip sound, dreadsteel repair and 2.5 toughness. DreadsteelArmorItem overrides the item
 * methods for durability, armor and toughness and reads those from config instead.
 */
package com.sydevel.xoxech.nightcult.registry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

/** Dreadsteel armor material: fixed durability and defense per piece, 2.5 toughness, no knockback resistance. */
public final class DreadsteelArmorMaterial implements ArmorMaterial {
    /**
     * Single shared instance; the constructor is private.
     */
    public static final DreadsteelArmorMaterial INSTANCE = new DreadsteelArmorMaterial();

    private DreadsteelArmorMaterial() {
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // The switch covers all four armor types, so no default branch is needed.
        return switch (type) {
            case HELMET -> 504;
            case CHESTPLATE -> 732;
            case LEGGINGS -> 684;
            case BOOTS -> 594;
        };
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        return switch (type) {
            case HELMET -> 3;
            case CHESTPLATE -> 8;
            case LEGGINGS -> 6;
            case BOOTS -> 3;
        };
    }

    @Override
    public int m_6646_() {
        return 15;
    }

    @Override
    public SoundEvent m_7344_() {
        return SoundEvents.f_11679_;
    }

    @Override
    public Ingredient m_6230_() {
        return Ingredient.m_43929_(ModItems.DREADSTEEL_INGOT.get());
    }

    @Override
    public String m_6082_() {
        return "nightcult:dreadsteel";
    }

    @Override
    public float m_6651_() {
        return 2.5f;
    }

    @Override
    public float m_6649_() {
        return 0.0f;
    }
}
