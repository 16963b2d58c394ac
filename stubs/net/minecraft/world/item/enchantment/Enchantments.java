// Stand-in for the host's Enchantments.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraftforge.registries.ForgeRegistries;

public final class Enchantments {
    public static final Enchantment f_44965_ = reg("protection", EnchantmentCategory.ARMOR, 4, "protection"), f_44977_ = reg("sharpness", EnchantmentCategory.WEAPON, 5, "damage"),
            f_44980_ = reg("knockback", EnchantmentCategory.WEAPON, 2, null), f_44981_ = reg("fire_aspect", EnchantmentCategory.WEAPON, 2, null),
            f_44982_ = reg("looting", EnchantmentCategory.WEAPON, 3, null), f_44988_ = reg("power", EnchantmentCategory.BOW, 5, null),
            f_44989_ = reg("punch", EnchantmentCategory.BOW, 2, null), f_44960_ = reg("quick_charge", EnchantmentCategory.CROSSBOW, 3, null);

    private static Enchantment reg(String id, EnchantmentCategory category, int max, String group) {
        Enchantment e = new Vanilla(category, max, group);
        ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation("minecraft", id), e);
        return e;
    }

    private static final class Vanilla extends Enchantment {
        private final int max;
        private final String group;
        Vanilla(EnchantmentCategory category, int max, String group) {
            // All are COMMON with no slots here; the game gives each its own rarity and slots.
            super(Rarity.COMMON, category, new EquipmentSlot[0]);
            this.max = max; this.group = group;
        }
        @Override public int m_6586_() { return max; }
        @Override protected boolean checkCompatibility(Enchantment o) { return super.checkCompatibility(o) && !(group != null && o instanceof Vanilla v && group.equals(v.group)); }
        @Override public boolean m_6081_(ItemStack stack) { return super.m_6081_(stack) || "damage".equals(group) && stack.m_41720_() instanceof AxeItem; }
        @Override public float getDamageBonus(int level, MobType type) { return this == f_44977_ && level > 0 ? 1 + 0.5F * (level - 1) : 0; }
    }
    private Enchantments() {}
}
