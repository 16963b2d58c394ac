// Stand-in for the host's Monster.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.Level;

public abstract class Monster extends PathfinderMob {
    protected Monster(EntityType<? extends Monster> type, Level level) { super(type, level); }
    public static AttributeSupplier.Builder m_33035_() {
        // Lacks attack knockback, which Minecraft's monster set has.
        return AttributeSupplier.builder().add(Attributes.f_22276_).add(Attributes.f_22278_).add(Attributes.f_22279_).add(Attributes.f_22284_)
                .add(Attributes.f_22285_).m_22268_(Attributes.f_22277_, 16).add(Attributes.f_22281_);
    }
}
