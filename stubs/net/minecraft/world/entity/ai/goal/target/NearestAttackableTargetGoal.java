// Stand-in for the host's NearestAttackableTargetGoal.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import net.minecraft.world.entity.*;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    private final Class<T> type;
    private LivingEntity target;
    public NearestAttackableTargetGoal(Mob mob, Class<T> type, boolean mustSee) { super(mob, mustSee); this.type = type; }
    /**
     * Searches on every call; Minecraft's skips most calls at random.
     */
    @Override public boolean m_8036_() {
        double r = range();
        target = mob.m_9236_().m_6443_(type, mob.m_20191_().m_82377_(r, 4, r), this::valid).stream()
                .min(Comparator.comparingDouble(mob::m_20280_)).orElse(null);
        return target != null;
    }
    @Override public void m_8056_() { mob.m_6710_(target); }
}
