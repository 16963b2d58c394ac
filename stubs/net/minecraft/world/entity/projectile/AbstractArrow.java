// Stand-in for the host's AbstractArrow.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public abstract class AbstractArrow extends Projectile {
    public Pickup f_36705_ = Pickup.DISALLOWED;
    private double baseDamage = 2;
    private int knockback;
    private boolean inGround;
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        m_5602_(shooter);
    }
    public void m_36781_(double damage) { baseDamage = damage; }
    public void m_36735_(int k) { knockback = k; }
    protected void doPostHurtEffects(LivingEntity target) {}
    @Override public void m_8119_() {
        super.m_8119_();
        if (inGround) return;
        Vec3 v = m_20184_();
        HitResult hit = step(0.05);
        if (hit instanceof EntityHitResult e && e.getEntity() instanceof LivingEntity target) {
            // Damage here is just the ceiling of speed times base damage; Minecraft also adds a
            // random bonus for critical arrows.
            if (target.m_6469_(m_269291_().arrow(this, m_19749_()), (float) Math.ceil(v.m_82553_() * baseDamage))) {
                Vec3 push = v.m_82542_(1, 0, 1).m_82541_().m_82490_(knockback * 0.6);
                target.setDeltaMovement(target.m_20184_().m_82520_(push.f_82479_, knockback > 0 ? 0.1 : 0, push.f_82481_));
                doPostHurtEffects(target);
            }
            // The arrow is discarded even when the hurt call fails, whereas Minecraft bounces it
            // back.
            m_146870_();
        } else if (hit.m_6662_() == HitResult.Type.BLOCK) {
            inGround = true;
            setDeltaMovement(Vec3.ZERO);
        }
    }
    public enum Pickup { DISALLOWED }
}
