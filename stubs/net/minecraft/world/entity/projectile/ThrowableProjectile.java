// Stand-in for the host's ThrowableProjectile.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) { super(type, level); }
    protected float getGravity() { return 0.03F; }
    @Override public void m_8119_() {
        super.m_8119_();
        Vec3 v = m_20184_();
        HitResult hit = hitOnMove(m_20182_(), m_20182_().m_82549_(v));
        m_146884_(hit.m_82450_());
        setDeltaMovement(v.m_82490_(0.99).m_82520_(0, -getGravity(), 0));
        if (hit.m_6662_() != HitResult.Type.MISS && !isRemoved()) m_6532_(hit);
    }
}
