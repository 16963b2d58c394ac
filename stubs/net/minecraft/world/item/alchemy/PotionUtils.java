// Stand-in for the host's PotionUtils.
package net.minecraft.world.item.alchemy;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public final class PotionUtils {
    public static List<MobEffectInstance> m_43547_(ItemStack stack) {
        List<MobEffectInstance> out = new ArrayList<>();
        ResourceLocation id = stack.getTag() == null ? null : ResourceLocation.tryParse(stack.getTag().getString("Potion"));
        Potion potion = id == null ? null : ForgeRegistries.POTIONS.getValue(id);
        // Reads only the named potion; Minecraft also adds the tag's custom effects list.
        if (potion != null) for (MobEffectInstance e : potion.getEffects()) out.add(new MobEffectInstance(e));
        return out;
    }
    public static ItemStack m_43549_(ItemStack stack, Potion potion) { stack.getOrCreateTag().putString("Potion", String.valueOf(ForgeRegistries.POTIONS.getKey(potion))); return stack; }
    private PotionUtils() {}
}
