// Stand-in for the host's Arrow.
package net.minecraft.world.entity.projectile;

import java.util.*;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Arrow extends AbstractArrow {
    private final List<MobEffectInstance> effects = new ArrayList<>();
    public Arrow(EntityType<? extends Arrow> type, Level level) { super(type, level); }
    public Arrow(Level level, LivingEntity shooter) { super(EntityType.ARROW, shooter, level); }
    public void m_36870_(MobEffectInstance effect) { effects.add(effect); }
    public List<MobEffectInstance> getEffects() { return effects; }
    @Override protected void doPostHurtEffects(LivingEntity target) {
        // Only effects added through the method above apply here; Minecraft's Arrow also applies
        // its potion's effects.
        for (MobEffectInstance e : effects) target.m_147207_(new MobEffectInstance(e), m_19749_());
    }
}
