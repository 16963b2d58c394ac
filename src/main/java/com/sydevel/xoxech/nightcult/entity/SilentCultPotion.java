/*
 * Applies a thrown potion's effects to nearby non-cultists when it hits, on the server only, with
 * strength falling off linearly with distance. Each target's factor scales instant effects
 * directly and the durations of timed effects, and the entity is then removed.
 */
package com.sydevel.xoxech.nightcult.entity;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

/**
 * Silent Cult's bottle: its effects reach every living non-cultist within
 * 4 blocks of the impact, with duration scaled down by distance.
 */
public final class SilentCultPotion extends ThrownPotion {
    public SilentCultPotion(EntityType<? extends ThrownPotion> type, Level level) {
        super(type, level);
        m_20225_(true);
    }

    @Override
    protected void m_6532_(HitResult result) {
        // The client returns early, so the effect pass and the removal happen only on the server.
        if (m_9236_().f_46443_) return;
        List<MobEffectInstance> effects = PotionUtils.m_43547_(m_7846_());
        for (LivingEntity target : m_9236_().m_6443_(LivingEntity.class,
                m_20191_().m_82377_(4.0, 2.0, 4.0), e -> !(e instanceof CultistEntity))) {
            // A target 1 block away gets 1 − 1/4 = 0.75; at 4 blocks or more the factor is zero or
            // negative and the target is skipped, which trims the corners of the search box.
            double distanceFactor = 1.0f - m_20270_(target) / 4.0f;
            if (distanceFactor <= 0 || !target.m_5801_()) continue;
            for (MobEffectInstance effect : effects) {
                // Instant effects (healing, harming) act at once, scaled by the same factor.
                if (effect.m_19544_().m_8093_()) {
                    effect.m_19544_().m_19461_(this, m_19749_(), target, effect.m_19564_(), distanceFactor);
                    continue;
                }
                int scaled = (int) (effect.m_19557_() * distanceFactor);
                // Durations that scale to 20 ticks or less are dropped, so 600 ticks at factor
                // 0.02 gives 12 and adds nothing.
                if (scaled <= 20) continue;
                target.m_147207_(new MobEffectInstance(effect.m_19544_(), scaled, effect.m_19564_()), m_19749_());
            }
        }
        m_146870_();
    }
}
