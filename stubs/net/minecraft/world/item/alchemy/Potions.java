// Stand-in for the host's Potions.
package net.minecraft.world.item.alchemy;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.*;
import net.minecraftforge.registries.ForgeRegistries;

public final class Potions {
    public static final Potion f_43584_ = reg("poison", MobEffects.f_19614_, 900), f_43615_ = reg("slowness", MobEffects.f_19597_, 1800), f_43593_ = reg("weakness", MobEffects.f_19613_, 1800),
            f_43623_ = reg("healing", MobEffects.f_19601_, 1);
    private static Potion reg(String id, MobEffect effect, int ticks) {
        Potion p = new Potion(new MobEffectInstance(effect, ticks));
        ForgeRegistries.POTIONS.register(new ResourceLocation("minecraft", id), p);
        return p;
    }
    private Potions() {}
}
