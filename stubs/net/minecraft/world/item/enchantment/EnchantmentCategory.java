// Stand-in for the host's EnchantmentCategory.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;
import net.minecraft.world.item.*;

public enum EnchantmentCategory {
    ARMOR(i -> i instanceof ArmorItem), WEAPON(i -> i instanceof SwordItem),
    /**
     * Real ones test for BowItem or CrossbowItem subclasses.
     */
    BOW(i -> i == Items.f_42411_), CROSSBOW(i -> i == Items.f_42717_);
    private final Predicate<Item> test;
    EnchantmentCategory(Predicate<Item> test) { this.test = test; }
    public boolean canEnchant(Item item) { return test.test(item); }
}
