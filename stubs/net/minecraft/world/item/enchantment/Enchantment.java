// Stand-in for the host's Enchantment.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;

public abstract class Enchantment {
    private final EnchantmentCategory category;
    /**
     * Rarity and slots are ignored; the real class keeps both.
     */
    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) { this.category = category; }
    public int m_6586_() { return 1; }
    public float getDamageBonus(int level, MobType type) { return 0; }
    public boolean m_6081_(ItemStack stack) { return category.canEnchant(stack.m_41720_()); }
    public final boolean m_44695_(Enchantment other) { return checkCompatibility(other) && other.checkCompatibility(this); }
    protected boolean checkCompatibility(Enchantment other) { return this != other; }
    public enum Rarity { COMMON, RARE }
}
