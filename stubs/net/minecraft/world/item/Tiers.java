// Stand-in for the host's Tiers.
package net.minecraft.world.item;

import java.util.function.Supplier;
import net.minecraft.world.item.crafting.Ingredient;

public enum Tiers implements Tier {
    /**
     * Netherite gets a repair ingredient of no items here; Minecraft repairs it with netherite
     * ingots.
     */
    IRON(2, 250, 6, 2, 14, () -> Ingredient.m_43929_(Items.f_42416_)), NETHERITE(4, 2031, 9, 4, 15, Ingredient::m_43929_);
    private final int level, uses, enchantment;
    private final float speed, damage;
    private final Supplier<Ingredient> repair;
    Tiers(int level, int uses, float speed, float damage, int enchantment, Supplier<Ingredient> repair) { this.level = level; this.uses = uses; this.speed = speed; this.damage = damage; this.enchantment = enchantment; this.repair = repair; }
    public int m_6609_() { return uses; }
    public float m_6624_() { return speed; }
    public float m_6631_() { return damage; }
    public int m_6604_() { return level; }
    public int m_6601_() { return enchantment; }
    public Ingredient m_6282_() { return repair.get(); }
}
