/*
 * Runs server-side katana dashes kept in the static ACTIVE map, keyed by player UUID. start
 * records a Dash and sets horizontal velocity. tick measures the real movement, hits living
 * entities swept through, draws the trail, then pushes again or stops. A dash advances only
 * through tick calls and ends by stop. That happens after 24 ticks, on used-up range, after 8
 * stalled ticks, when the path ahead is blocked, on death, on a dimension change or after a jump
 * of more than 3 blocks.
 */
package com.sydevel.xoxech.nightcult;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;

public final class DashController {
    private static final class Dash {
        /**
         * previous is the last sampled position, remaining the horizontal distance left, stalled
         * the count of consecutive near-still ticks, and dimension the level key compared as a
         * string.
         */
        Vec3 previous, direction; double remaining; int ticks, stalled; String dimension;
        /**
         * Weapon and damage are taken at start, so swapping items mid-dash does not change hits;
         * hit limits each target to one try per dash.
         */
        final ItemStack weapon; final float damage; final Set<UUID> hit = new HashSet<>();
        Dash(ServerPlayer p, Vec3 dir, double remaining) { previous=p.m_20182_(); direction=dir; this.remaining=remaining; dimension=p.m_9236_().m_46472_().m_135782_().toString(); weapon=p.m_21205_().m_41777_(); damage=(float)p.m_21133_(Attributes.f_22281_); }
    }
    private static final Map<UUID,Dash> ACTIVE = new HashMap<>();
    public static boolean start(ServerPlayer p) {
        // The look vector is flattened and normalised; looking straight up or down leaves a zero
        // vector, which the 0.5 length-squared check rejects.
        Vec3 dir = p.m_20154_().m_82542_(1,0,1).m_82541_(); double range=NightConfig.d("powers.katanaRange");
        if(p.m_20159_()||dir.m_82556_()<.5||range<=0||!p.m_9236_().m_45756_(p,p.m_20191_().m_82383_(dir.m_82490_(.125)))) return false;
        // A new start replaces any dash the player already has.
        Dash d = new Dash(p,dir,range); ACTIVE.put(p.m_20148_(),d); push(p,d); return true;
    }
    /**
     * Per-tick speed is katanaSpeed clamped to 0.1..1.2 and never above the remaining distance;
     * vertical velocity is kept.
     */
    private static void push(ServerPlayer p,Dash d) { double per=Math.min(d.remaining,Math.max(.1,Math.min(1.2,NightConfig.d("powers.katanaSpeed")))); p.m_20334_(d.direction.f_82479_*per,p.m_20184_().f_82480_,d.direction.f_82481_*per); p.f_19864_=true; }
    public static boolean active(ServerPlayer p) { return ACTIVE.containsKey(p.m_20148_()); }
    public static void stop(ServerPlayer p) { if(ACTIVE.remove(p.m_20148_())!=null) { p.m_20334_(0,p.m_20184_().f_82480_,0); p.f_19864_=true; } }
    public static void tick(ServerPlayer p) {
        Dash d = ACTIVE.get(p.m_20148_()); if(d==null) return;
        if(!p.m_6084_() || !p.m_9236_().m_46472_().m_135782_().toString().equals(d.dimension)) { stop(p); return; }
        Vec3 now=p.m_20182_(); double moved=now.m_82546_(d.previous).m_82542_(1,0,1).m_82553_();
        // A horizontal jump of more than 3 blocks in one tick ends the dash with no hits.
        if(moved>3.0) { stop(p); return; }
        if(moved>.001) {
            // Sweeps the box spanning the previous and current positions, widened 0.35
            // horizontally.
            AABB sweep = p.m_20191_().m_82367_(p.m_20191_().m_82383_(d.previous.m_82546_(now))).m_82377_(.35,0,.35);
            for(var target : p.m_9236_().m_6443_(LivingEntity.class,sweep, e -> WeaponPowers.allowed(p,e) && !d.hit.contains(e.m_20148_()))) {
                var box=target.m_20191_().m_82377_(p.m_20205_()/2F+.15,p.m_20206_()/2F,p.m_20205_()/2F+.15); Vec3 start=d.previous.m_82520_(0,p.m_20206_()/2F,0), end=now.m_82520_(0,p.m_20206_()/2F,0);
                // A candidate is struck only if the mid-height path starts inside or crosses its
                // widened box, m_142582_ passes, and the Forge attack hook does not cancel it.
                // Damage adds the weapon's bonus against the target.
                if((!box.m_82390_(start) && box.m_82371_(start,end).isEmpty()) || !p.m_142582_(target) || !ForgeHooks.onPlayerAttackTarget(p,target)) continue; float dmg=d.damage+EnchantmentHelper.m_44833_(d.weapon,target.m_6336_());
                // Two enchantment levels on the weapon add effects: one calls m_20254_ with
                // level*4, the other pushes the target with strength level*0.5 based on the dash
                // direction.
                if(target.m_6469_(p.m_269291_().m_269075_(p),dmg)) { int fire=EnchantmentHelper.m_44843_(Enchantments.f_44981_,d.weapon); if(fire>0) target.m_20254_(fire*4); int kb=EnchantmentHelper.m_44843_(Enchantments.f_44980_,d.weapon); if(kb>0) { target.m_147240_(kb*.5,-d.direction.f_82479_,-d.direction.f_82481_); target.f_19864_=true; } }
                // Marked even if the damage was refused, so each target is tried at most once.
                d.hit.add(target.m_20148_());
            }
            AbilityEffects.trail(p.m_284548_(),AbilityEffects.Style.KATANA,d.previous,now); d.stalled=0;
        } else d.stalled++;
        // remaining shrinks by the measured movement, not the pushed speed.
        d.previous=now; d.remaining-=moved; d.ticks++;
        // With range 6 and speed 1.0 and nothing blocking, this stops after about six moving
        // ticks; a stall against a wall stops it after 8.
        if(d.ticks>=24 || d.remaining<=.02 || d.stalled>=8 || !p.m_9236_().m_45756_(p,p.m_20191_().m_82383_(d.direction.m_82490_(.125)))) stop(p); else push(p,d);
    }
    private DashController() { }
}
