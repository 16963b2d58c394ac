// Stand-in for the host's Projectile.
package net.minecraft.world.entity.projectile;

import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class Projectile extends Entity {
    private UUID ownerUUID;
    private Entity cachedOwner;
    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }
    public void m_5602_(Entity owner) { cachedOwner = owner; ownerUUID = owner == null ? null : owner.m_20148_(); }
    public Entity m_19749_() {
        if (cachedOwner != null && !cachedOwner.isRemoved()) return cachedOwner;
        if (ownerUUID != null && m_9236_() instanceof ServerLevel level) return cachedOwner = level.m_8791_(ownerUUID);
        return null;
    }
    /**
     * Empty here; Minecraft's Projectile passes entity and block hits on to separate handlers.
     */
    protected void m_6532_(HitResult result) {}
    public void m_6686_(double x, double y, double z, float speed, float inaccuracy) {
        double s = 0.0075 * inaccuracy;
        Vec3 v = new Vec3(x, y, z).m_82541_().m_82520_(f_19796_.m_188583_() * s, f_19796_.m_188583_() * s, f_19796_.m_188583_() * s).m_82490_(speed);
        setDeltaMovement(v);
        setYRot((float) Math.toDegrees(Math.atan2(v.f_82479_, v.f_82481_)));
        setXRot((float) Math.toDegrees(Math.atan2(v.f_82480_, v.horizontalDistance())));
    }
    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float speed, float inaccuracy) {
        double r = Math.PI / 180;
        m_6686_(-Math.sin(yRot * r) * Math.cos(xRot * r), -Math.sin((xRot + roll) * r), Math.cos(yRot * r) * Math.cos(xRot * r), speed, inaccuracy);
        Vec3 m = shooter.m_20184_();
        setDeltaMovement(m_20184_().m_82520_(m.f_82479_, shooter.m_20096_() ? 0 : m.f_82480_, m.f_82481_));
    }
    protected HitResult hitOnMove(Vec3 from, Vec3 to) {
        HitResult hit = m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        Vec3 end = hit.m_82450_();
        Entity owner = m_19749_();
        double best = Double.MAX_VALUE;
        // Only living entities are candidates here; Minecraft's projectiles can also hit other
        // entities, such as end crystals.
        for (LivingEntity e : m_9236_().m_6443_(LivingEntity.class, m_20191_().m_82369_(end.m_82546_(from)).m_82400_(1),
                e -> e != owner && e.m_6084_() && !e.m_5833_())) {
            Optional<Vec3> p = e.m_20191_().m_82400_(0.3).m_82371_(from, end);
            if (p.isPresent() && from.m_82557_(p.get()) < best) { best = from.m_82557_(p.get()); hit = new EntityHitResult(e, p.get()); }
        }
        return hit;
    }
    protected HitResult step(double gravity) {
        Vec3 v = m_20184_();
        HitResult hit = hitOnMove(m_20182_(), m_20182_().m_82549_(v));
        m_146884_(hit.m_82450_());
        setDeltaMovement(v.m_82490_(0.99).m_82520_(0, -gravity, 0));
        return hit;
    }
    /**
     * Only the owner is saved here; Minecraft also stores whether the projectile has left its
     * owner.
     */
    @Override protected void m_7380_(CompoundTag t) { if (ownerUUID != null) t.m_128362_("Owner", ownerUUID); }
    @Override protected void m_7378_(CompoundTag t) { if (t.m_128403_("Owner")) ownerUUID = t.m_128342_("Owner"); }
}
