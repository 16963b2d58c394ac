// Stand-in for the host's ThrowableProjectile.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) { super(type, level); }
    protected float getGravity() { return 0.03F; }
    @Override public void m_8119_() {
        super.m_8119_();
        // Air drag applies even in water, where Minecraft uses 0.8.
        HitResult hit = step(getGravity());
        if (hit.m_6662_() != HitResult.Type.MISS && !isRemoved()) m_6532_(hit);
    }
}
