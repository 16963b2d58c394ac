/*
 * Server-side particle and sound feedback for weapon abilities, keyed by a Style that pairs a
 * particle type, a sound and a pitch. cast throttles repeats per player, then calls burst and
 * plays the style sound. trail scatters particles along a segment. impact draws a ring at once, or
 * for MACE plays an impact sound, emits sparks and a cloud, and queues a Ring in the shared RINGS
 * list. The tick handler draws each queued ring a batch at a time in its own level and drops it
 * when complete, and the server-stopped handler empties the list.
 */
package com.sydevel.xoxech.nightcult;

import com.sydevel.xoxech.nightcult.registry.ModSounds;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** One place for weapon-power visuals, impact shapes, and sound shaping. */
@Mod.EventBusSubscriber(modid = "nightcult")
public final class AbilityEffects {
    /**
     * A pending mace ring: drawn is how many of points are already emitted, next is the level time
     * from which the next batch may draw, and interval is the gap between batches.
     */
    private record Ring(ServerLevel level, Vec3 pos, double size, int points, int drawn, long next, int interval) { }
    /**
     * Static and shared by every level; impact caps it at 64 entries.
     */
    private static final List<Ring> RINGS = new ArrayList<>();

    public enum Style {
        AXE(ParticleTypes.f_123797_, SoundEvents.f_12317_, 0.8F),
        CLEAVER(ParticleTypes.f_123798_, SoundEvents.f_144052_, 0.9F),
        MACE(ParticleTypes.f_175830_, SoundEvents.f_11739_, 1.35F),
        SCYTHE(ParticleTypes.f_123809_, SoundEvents.f_11887_, 1.2F),
        KATANA(ParticleTypes.f_123789_, ModSounds.KATANA_DASH, 1.1F),
        SICKLES(ParticleTypes.f_123745_, SoundEvents.f_12317_, 1.4F),
        DAGGER(ParticleTypes.f_123749_, SoundEvents.f_144225_, 1.4F);
        public final SimpleParticleType particle;
        public final Supplier<SoundEvent> sound;
        public final float pitch;
        /**
         * Wraps a plain SoundEvent in a supplier so these entries share the field type with
         * KATANA, whose sound is passed in as a supplier.
         */
        Style(SimpleParticleType p, SoundEvent s, float pitch) { this(p, () -> s, pitch); }
        Style(SimpleParticleType p, Supplier<SoundEvent> s, float pitch) { particle=p; sound=s; this.pitch=pitch; }
    }

    /** Click feedback is throttled per player so very fast attack speeds do not create particle/sound spam. */
    public static void cast(Player owner, Style style, Vec3 pos) {
        // Only a ServerLevel emits feedback; other callers return here.
        if(!(owner.m_9236_() instanceof ServerLevel level)) return;
        String key = "NightCultFeedback" + style.name();
        long time = level.m_46467_();
        // The last cast time is stored per style in the player's persistent data, so with a stored
        // 100, a call at 105 returns early while 106 passes and overwrites the stamp.
        if(owner.getPersistentData().m_128441_(key) && time - owner.getPersistentData().m_128454_(key) < 6L) return;
        owner.getPersistentData().m_128356_(key, time);
        burst(level, style, pos);
        // Configured volume is capped at 0.5; zero or below skips the sound but not the particles.
        float volume = (float)Math.min(0.5D, NightConfig.d("feedback.castVolume"));
        if(volume > 0.0F) level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, style.sound.get(), SoundSource.PLAYERS, volume, style.pitch);
    }

    public static void burst(ServerLevel level, Style style, Vec3 pos) {
        // Only MACE scales the count by config. A fractional count is rounded at random: scale
        // 1.25 gives exactly 15, while 1.3 gives 15.6, meaning 15 plus one more with about 60%
        // chance.
        double scale = style == Style.MACE ? NightConfig.d("feedback.maceParticleCount") : 1.0D;
        double wanted = 12.0D * scale;
        int whole = (int)wanted + (level.f_46441_.m_188500_() < wanted - Math.floor(wanted) ? 1 : 0);
        NightNetwork.particles(level, style.particle, pos.m_82520_(0, 0.6, 0), Math.max(0, whole), .35, .30, .35, .025);
    }

    public static void trail(ServerLevel level, Style style, Vec3 from, Vec3 to) {
        // Roughly four samples per block, clamped to 1..20 steps: a 2.3-block segment gives
        // ceil(9.2) = 10 steps and 11 points, both ends included.
        int steps = Math.max(1, Math.min(20, (int)Math.ceil(from.m_82554_(to) * 4)));
        for(int i = 0; i <= steps; i++) NightNetwork.particles(level, style.particle, from.m_165921_(to, i / (double)steps).m_82520_(0, .6, 0), 1, .08, .08, .08, .01);
    }

    public static void impact(ServerLevel level, Style style, Vec3 center, double radius) {
        // The radius is clamped to 0.5..6 for both the queued mace ring and the instant ring.
        double size = Math.min(6.0D, Math.max(0.5D, radius));
        if(style == Style.MACE) {
            float volume = (float)Math.min(0.5D, NightConfig.d("feedback.maceImpactVolume"));
            if(volume > 0.0F) level.m_6263_(null, center.f_82479_, center.f_82480_, center.f_82481_, ModSounds.MACE_IMPACT.get(), SoundSource.PLAYERS, volume, 1F);
            NightNetwork.particles(level, ParticleTypes.f_175830_, center.m_82520_(0, 0.2, 0), NightConfig.i("feedback.maceImpactSparks"), .65, .12, .65, .07);
            NightNetwork.particles(level, ParticleTypes.f_123759_, center.m_82520_(0, 0.12, 0), NightConfig.i("feedback.maceImpactCloud"), .70, .04, .70, .025);
            // 32 points scaled by maceParticleCount, clamped to 1..128; the interval is 5 divided
            // by maceParticleFrequency (floored at 0.1), rounded, at least 1, so a frequency of 2
            // gives round(2.5) = 3.
            int points = Math.max(1, Math.min(128, (int)Math.round(32 * NightConfig.d("feedback.maceParticleCount"))));
            int interval = Math.max(1, (int)Math.round(5 / Math.max(0.1D, NightConfig.d("feedback.maceParticleFrequency"))));
            // Rings beyond 64 pending are dropped; next is the current time, so the first batch is
            // due at once.
            if(RINGS.size() < 64) RINGS.add(new Ring(level, center, size, points, 0, level.m_46467_(), interval));
            return;
        }
        // Other styles draw all 32 ring points in one call.
        for(int i = 0; i < 32; i++) { double a=Math.PI*2*i/32; NightNetwork.particles(level, style.particle, center.m_82520_(Math.cos(a)*size, .12, Math.sin(a)*size), 1, .03,.06,.03,.015); }
    }

    @SubscribeEvent public static void tick(TickEvent.LevelTickEvent event) {
        // Runs in the end phase for each server level; rings of other levels are skipped here and
        // drawn when their own level ticks.
        if(event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel level)) return;
        ListIterator<Ring> it = RINGS.listIterator();
        while(it.hasNext()) {
            var r = it.next(); if(r.level() != level || level.m_46467_() < r.next()) continue;
            // Each batch draws up to 8 more points, so a 32-point ring takes four batches spaced
            // interval apart.
            int end = Math.min(r.points(), r.drawn()+8); // continuous travelling front
            for(int i=r.drawn(); i<end; i++) { double a=Math.PI*2*i/r.points(); NightNetwork.particles(level, Style.MACE.particle, r.pos().m_82520_(Math.cos(a)*r.size(), .12, Math.sin(a)*r.size()), 1,.03,.06,.03,.015); }
            // Records are immutable, so progress is saved by replacing the entry through the
            // iterator.
            if(end == r.points()) it.remove(); else it.set(new Ring(level,r.pos(),r.size(),r.points(),end,level.m_46467_()+r.interval(),r.interval()));
        }
    }

    /**
     * Clearing here keeps rings that hold a ServerLevel from outliving the server.
     */
    @SubscribeEvent public static void stopped(ServerStoppedEvent event) { RINGS.clear(); }
    private AbilityEffects() {}
}
