// Stand-in for the host's Skeleton.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Skeleton extends Monster {
    public Skeleton(EntityType<? extends Skeleton> type, Level level) { super(type, level); }
    @Override public MobType m_6336_() { return MobType.f_21641_; }
}
