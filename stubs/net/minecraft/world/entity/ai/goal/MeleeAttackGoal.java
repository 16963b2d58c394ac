// Stand-in for the host's MeleeAttackGoal.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.*;

public class MeleeAttackGoal extends Goal {
    private final PathfinderMob mob;
    public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followUnseen) { this.mob = mob; m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK)); }
    /**
     * Never moves or attacks here, unlike Minecraft's.
     */
    @Override public boolean m_8036_() { LivingEntity t = mob.m_5448_(); return t != null && t.m_6084_(); }
}
