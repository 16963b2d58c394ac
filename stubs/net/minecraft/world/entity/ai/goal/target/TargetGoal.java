// Stand-in for the host's TargetGoal.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    protected final boolean mustSee;
    public TargetGoal(Mob mob, boolean mustSee) { this.mob = mob; this.mustSee = mustSee; m_7021_(EnumSet.of(Flag.TARGET)); }
    protected double range() { return mob.m_21133_(Attributes.f_22277_); }
    protected boolean valid(LivingEntity t) {
        return t != null && t != mob && t.m_6084_() && !mob.m_7307_(t) && !(t instanceof Player p && (p.m_7500_() || p.m_5833_()))
                && mob.m_20280_(t) <= range() * range() && (!mustSee || mob.m_142582_(t));
    }
    /**
     * Drops an unseen target at once when mustSee is set; Minecraft's waits some unseen ticks.
     */
    @Override public boolean m_8045_() { return valid(mob.m_5448_()); }
    @Override public void m_8041_() { mob.m_6710_(null); }
}
