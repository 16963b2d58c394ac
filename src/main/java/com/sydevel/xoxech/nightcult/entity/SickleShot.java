package com.sydevel.xoxech.nightcult.entity;

import com.sydevel.xoxech.nightcult.AbilityEffects;
import com.sydevel.xoxech.nightcult.NightConfig;
import com.sydevel.xoxech.nightcult.NightNetwork;
import com.sydevel.xoxech.nightcult.WeaponPowers;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.network.NetworkHooks;

/**
 * One flying sickle. Each tick it moves along its path, stops at the first
 * wall and damages anyone along the way. Invulnerable; it can only expire.
 */
public final class SickleShot extends Projectile {
    /**
     * Distance flown so far, summed per tick; compared against powers.sickleRange and saved as
     * "Distance".
     */
    private double traveled;
    private int lifeTicks;
    private int stationaryTicks;
    /** Entities already pierced, so one sickle cannot hit twice. */
    private final Set<UUID> hit = new HashSet<>();

    public SickleShot(EntityType<? extends SickleShot> type, Level level) {
        super(type, level);
        m_20225_(true);
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Lifetime in ticks from config, clamped so it always dies eventually.
        int maxLife = Math.max(1, Math.min(200, NightConfig.i("powers.sickleMaxLife")));
        if (++lifeTicks >= maxLife) {
            m_146870_();
            return;
        }
        // Server side, the sickle dies with its owner.
        if (!m_9236_().f_46443_ && !(m_19749_() != null && m_19749_().m_6084_())) {
            m_146870_();
            return;
        }

        // Flies at most powers.sickleRange blocks in total.
        double left = NightConfig.d("powers.sickleRange") - traveled;
        if (left <= 0) {
            m_146870_();
            return;
        }
        Vec3 v = m_20184_();
        if (v.m_82556_() < 1.0E-6) {
            // Not moving: dissipate after a few ticks.
            if (++stationaryTicks >= 5) m_146870_();
            return;
        }
        stationaryTicks = 0;
        // Shortens the last step so the total never overshoots the range: with 1.5 blocks left and
        // a speed of 4, the step becomes 1.5 long.
        if (v.m_82553_() > left) v = v.m_82541_().m_82490_(left);
        Vec3 from = m_20182_();
        Vec3 to = from.m_82549_(v);

        // Cast five rays across the sickle's width and stop at the nearest
        // collidable block, so the ring cannot pass through walls.
        Vec3 side = new Vec3(v.f_82481_, 0, -v.f_82479_).m_82541_();
        if (side.m_82556_() < 0.5) side = new Vec3(1, 0, 0);
        // Half the configured width, clamped to 0.25..4 blocks; a width of 3 gives rays at -1.5,
        // -0.75, 0, 0.75 and 1.5 blocks off the centre.
        double halfSpan = Math.min(4.0, Math.max(0.25, NightConfig.d("powers.sickleWidth") / 2.0));
        // Fraction of this tick's step that is free of walls; 1.0 means no ray struck a block.
        double wallLimit = 1.0;
        for (int i = 0; i < 5; i++) {
            Vec3 offset = side.m_82490_(halfSpan * (i / 2.0 - 1));
            HitResult wall = m_9236_().m_45547_(new ClipContext(
                    from.m_82549_(offset), to.m_82549_(offset), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
            if (wall.m_6662_() == HitResult.Type.BLOCK)
                wallLimit = Math.min(wallLimit, from.m_82549_(offset).m_82554_(wall.m_82450_()) / v.m_82553_());
        }
        to = from.m_82549_(v.m_82490_(wallLimit));

        // Arcing cut: damage anyone whose body crosses the swept segment.
        if (!m_9236_().f_46443_ && m_19749_() instanceof Player owner) {
            Vec3 hitCenter = from.m_165921_(to, 0.5);
            // Coarse box first, then a precise test against the swept segment
            // and a line-of-sight check from the path.
            AABB sweep = new AABB(from, to).m_82377_(halfSpan + 0.4, 0.3, halfSpan + 0.4);
            for (LivingEntity target : m_9236_().m_6443_(LivingEntity.class,
                    sweep, e -> WeaponPowers.allowed(owner, e) && !hit.contains(e.m_20148_()))) {
                // Offsets are measured from the middle of this tick's swept segment, so "along" is
                // distance from that midpoint.
                Vec3 toTarget = target.m_20191_().m_82399_().m_82546_(hitCenter);
                double along = Math.abs(toTarget.m_82526_(v.m_82541_()));
                double across = Math.abs(toTarget.m_82526_(side));
                double rise = target.m_20191_().m_82399_().f_82480_ - hitCenter.f_82480_;
                if (across > halfSpan + target.m_20205_() / 2) continue;
                // Half the segment length plus half the target's width, plus 0.15 slack, so bodies
                // at either end of the step still count.
                if (along > from.m_82554_(to) / 2 + target.m_20205_() / 2 + 0.15) continue;
                if (Math.abs(rise) > target.m_20206_() / 2 + 0.25) continue;
                // No hitting through a wall.
                if (m_9236_().m_45547_(new ClipContext(from, target.m_20191_().m_82399_(),
                        ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this))
                        .m_6662_() != HitResult.Type.MISS) continue;
                // Forge's attack event can cancel the hit; the target is then skipped and stays
                // unmarked, so a later tick may try again.
                if (!ForgeHooks.onPlayerAttackTarget(owner, target)) continue;
                boolean dealt = target.m_6469_(m_269291_().m_269390_(this, owner),
                        (float) NightConfig.d("powers.sickleDirect"));
                // Extra pure damage; debuffs apply if either hit lands.
                boolean cut = target.m_6469_(WeaponPowers.pure(owner),
                        (float) NightConfig.d("powers.sicklePure"));
                if (dealt || cut) WeaponPowers.sickleDebuffs(owner, target);
                // Marked even when both hits are refused, so invulnerable targets are never tried
                // twice.
                hit.add(target.m_20148_());
            }

            // Particle arc along the sickle's leading edge.
            int points = 13;
            for (int i = 0; i < points; i++) {
                // u runs from -1 to 1 across the span; the leading offset 0.15*(1-u*u) peaks at
                // the centre, bowing the arc forward.
                double u = 2.0 * i / (points - 1) - 1;
                Vec3 p = to.m_82549_(side.m_82490_(halfSpan * u))
                        .m_82549_(v.m_82541_().m_82490_(0.15 * (1 - u * u)));
                NightNetwork.particles((ServerLevel) m_9236_(),
                        AbilityEffects.Style.SICKLES.particle,
                        p, 1, 0.015, 0.015, 0.015, 0.003);
            }
        }

        m_146884_(to);
        traveled += from.m_82554_(to);
        // A wall or the range limit ends the flight.
        if (wallLimit < 0.999 || traveled >= NightConfig.d("powers.sickleRange")) m_146870_();
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128347_("Distance", traveled);
        tag.m_128405_("Life", lifeTicks);
        ListTag ids = new ListTag();
        for (UUID id : hit) ids.add(NbtUtils.m_129226_(id));
        tag.m_128365_("Hit", ids);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        traveled = tag.m_128459_("Distance");
        // The stationary counter is not saved, so a reloaded still sickle gets a fresh five ticks.
        lifeTicks = Math.max(0, tag.m_128451_("Life"));
        hit.clear();
        // Type 11 is the int-array tag that UUIDs are stored as; entries of other types are
        // skipped.
        for (Tag id : tag.m_128437_("Hit", 11)) hit.add(NbtUtils.m_129233_(id));
    }
}
