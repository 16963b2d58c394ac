// Stand-in for the host's EnchantmentHelper.
package net.minecraft.world.item.enchantment;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.*;
import net.minecraftforge.registries.ForgeRegistries;

public final class EnchantmentHelper {
    private static String key(ItemStack stack) { return stack.m_150930_(Items.f_42690_) ? "StoredEnchantments" : "Enchantments"; }
    public static CompoundTag entry(Enchantment e, int level) {
        CompoundTag t = new CompoundTag();
        t.putString("id", String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(e)));
        t.putShort("lvl", (short) level);
        return t;
    }
    private static Map<Enchantment, Integer> read(ItemStack stack, String key) {
        Map<Enchantment, Integer> out = new LinkedHashMap<>();
        ListTag list = stack.getTag() == null ? new ListTag() : stack.getTag().m_128437_(key, 10);
        for (int i = 0; i < list.size(); i++) {
            ResourceLocation id = ResourceLocation.tryParse(list.getCompound(i).getString("id"));
            Enchantment e = id == null ? null : ForgeRegistries.ENCHANTMENTS.getValue(id);
            if (e != null) out.put(e, list.getCompound(i).m_128451_("lvl"));
        }
        return out;
    }
    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) { return read(stack, key(stack)); }
    public static void m_44865_(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        ListTag list = new ListTag();
        // Levels of zero or below are dropped here; the real method writes each entry with the
        // level it is given.
        enchantments.forEach((e, level) -> { if (e != null && level > 0) list.add(entry(e, level)); });
        if (!list.isEmpty()) stack.getOrCreateTag().m_128365_(key(stack), list);
        else if (stack.getTag() != null) stack.getTag().m_128473_(key(stack));
    }
    public static int m_44843_(Enchantment e, ItemStack stack) { return Math.max(0, Math.min(255, read(stack, "Enchantments").getOrDefault(e, 0))); }
    public static float m_44833_(ItemStack stack, MobType type) {
        float bonus = 0;
        for (Map.Entry<Enchantment, Integer> en : read(stack, "Enchantments").entrySet()) bonus += en.getKey().getDamageBonus(en.getValue(), type);
        return bonus;
    }
    private EnchantmentHelper() {}
}
