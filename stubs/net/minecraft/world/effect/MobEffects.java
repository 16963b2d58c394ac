// Stand-in for the host's MobEffects.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

public final class MobEffects {
    public static final MobEffect f_19596_ = reg("speed", true), f_19597_ = reg("slowness", false), f_19600_ = reg("strength", true),
            f_19610_ = reg("blindness", false), f_19613_ = reg("weakness", false), f_19614_ = reg("poison", false),
            f_19615_ = reg("wither", false), f_216964_ = reg("darkness", false),
            f_19601_ = reg("instant_health", new MobEffect(MobEffectCategory.BENEFICIAL, 0) {
                @Override public boolean m_8093_() { return true; }
                @Override public void m_19461_(Entity source, Entity indirect, LivingEntity target, int amplifier, double effectiveness) {
                    // Sets health directly, with no heal event or undead check, unlike Minecraft;
                    // amplifier 1 at full effectiveness adds (int)(8.5) = 8.
                    target.m_21153_(target.getHealth() + (int) (effectiveness * (4 << amplifier) + 0.5));
                }
            });

    private static MobEffect reg(String id, boolean good) {
        return reg(id, new MobEffect(good ? MobEffectCategory.BENEFICIAL : MobEffectCategory.HARMFUL, 0));
    }
    private static MobEffect reg(String id, MobEffect e) {
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", id), e);
        return e;
    }
    private MobEffects() {}
}
