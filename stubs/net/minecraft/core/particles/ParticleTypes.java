// Stand-in for the host's ParticleTypes.
package net.minecraft.core.particles;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class ParticleTypes {
    public static final SimpleParticleType f_123797_ = reg("crit"), f_123798_ = reg("damage_indicator"), f_175830_ = reg("electric_spark"), f_123809_ = reg("enchant"),
            f_123789_ = reg("reverse_portal"), f_123745_ = reg("soul_fire_flame"), f_123749_ = reg("composter"), f_123759_ = reg("poof");
    private static SimpleParticleType reg(String id) {
        SimpleParticleType t = new SimpleParticleType(false);
        ((MappedRegistry<ParticleType<?>>) BuiltInRegistries.f_257034_).register(new ResourceLocation("minecraft", id), t);
        return t;
    }
    private ParticleTypes() {}
}
