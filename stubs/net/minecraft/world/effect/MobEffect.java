// Stand-in for the host's MobEffect.
package net.minecraft.world.effect;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
    protected MobEffect(MobEffectCategory category, int color) {}
    public boolean m_8093_() { return false; }
    /**
     * This method is empty here, while Minecraft's default runs the effect tick.
     */
    public void m_19461_(Entity source, Entity indirect, LivingEntity target, int amplifier, double effectiveness) {}
}
