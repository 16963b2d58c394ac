// Stand-in for the host's HurtByTargetGoal.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.*;

public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] ignored;
    private int timestamp = -1;
    public HurtByTargetGoal(PathfinderMob mob, Class<?>... ignored) { super(mob, true); this.ignored = ignored; }
    @Override public boolean m_8036_() {
        LivingEntity attacker = mob.getLastHurtByMob();
        // Needs sight of the attacker here; Minecraft's ignores line of sight.
        if (mob.getLastHurtByMobTimestamp() == timestamp || !valid(attacker)) return false;
        for (Class<?> c : ignored) if (c.isInstance(attacker)) return false;
        return true;
    }
    @Override public void m_8056_() { mob.m_6710_(mob.getLastHurtByMob()); timestamp = mob.getLastHurtByMobTimestamp(); }
}
