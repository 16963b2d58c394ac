// Stand-in for the host's ArmorMaterials.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.crafting.Ingredient;

public enum ArmorMaterials implements ArmorMaterial {
    LEATHER("leather", new int[]{55, 80, 75, 65}, new int[]{1, 3, 2, 1}, 15);
    private final String name;
    private final int[] durability, defense;
    private final int enchantment;
    ArmorMaterials(String name, int[] durability, int[] defense, int enchantment) { this.name = name; this.durability = durability; this.defense = defense; this.enchantment = enchantment; }
    public int m_266425_(ArmorItem.Type type) { return durability[type.ordinal()]; }
    public int m_7366_(ArmorItem.Type type) { return defense[type.ordinal()]; }
    public int m_6646_() { return enchantment; }
    public SoundEvent m_7344_() { return SoundEvent.m_262824_(new ResourceLocation("item.armor.equip_" + name)); }
    /**
     * No items are passed here, while Minecraft's leather armor is repaired with leather.
     */
    public Ingredient m_6230_() { return Ingredient.m_43929_(); }
    public String m_6082_() { return name; }
    public float m_6651_() { return 0; }
    public float m_6649_() { return 0; }
}
