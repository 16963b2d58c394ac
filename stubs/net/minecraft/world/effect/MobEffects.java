// Stand-in for the host's MobEffects.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class MobEffects {
    public static final MobEffect f_19596_ = reg("speed", true), f_19597_ = reg("slowness", false), f_19600_ = reg("strength", true),
            f_19610_ = reg("blindness", false), f_19613_ = reg("weakness", false), f_19614_ = reg("poison", false),
            f_19615_ = reg("wither", false), f_216964_ = reg("darkness", false);

    private static MobEffect reg(String id, boolean good) {
        MobEffect e = new MobEffect(good ? MobEffectCategory.BENEFICIAL : MobEffectCategory.HARMFUL, 0);
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", id), e);
        return e;
    }
    private MobEffects() {}
}
