// Stand-in for the host's WitherSkeleton.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class WitherSkeleton extends Monster {
    public WitherSkeleton(EntityType<? extends WitherSkeleton> type, Level level) { super(type, level); }
    @Override public MobType m_6336_() { return MobType.f_21641_; }
}
