// Stand-in for the host's MobEffects.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class MobEffects {
    public static final MobEffect f_19596_ = reg("speed", true, 0x33EBFF), f_19597_ = reg("slowness", false, 0x8BAFE0), f_19600_ = reg("strength", true, 0xFFC700),
            f_19610_ = reg("blindness", false, 0x1F1F23), f_19613_ = reg("weakness", false, 0x484D48), f_19614_ = reg("poison", false, 0x87A363),
            f_19615_ = reg("wither", false, 0x736156), f_216964_ = reg("darkness", false, 0x292721);

    private static MobEffect reg(String id, boolean good, int color) {
        MobEffect e = new MobEffect(good ? MobEffectCategory.BENEFICIAL : MobEffectCategory.HARMFUL, color);
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", id), e);
        return e;
    }
    private MobEffects() {}
}
