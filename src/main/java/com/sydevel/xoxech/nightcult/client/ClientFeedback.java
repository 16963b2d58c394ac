/*
 * Client-side state for ability cooldowns and server-requested particle bursts. A tick counter
 * advances once per client tick, and cooldown packets are turned into absolute end ticks against
 * that counter. CooldownOverlay reads both the map and the counter every frame to draw its rows.
 * The map is emptied on logout and replaced whole by each cooldown packet.
 */
package com.sydevel.xoxech.nightcult.client;

import com.sydevel.xoxech.nightcult.NightNetwork;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "nightcult", value = Dist.CLIENT)
public final class ClientFeedback {
    /**
     * `end` is an absolute value of `ticks`, not a duration. `total` is the full length, which the
     * overlay uses as the denominator of its progress bar.
     */
    public record Cooldown(long end, int total) {}
    public static final Map<String, Cooldown> COOLDOWNS = new LinkedHashMap<>();
    /**
     * Counts client ticks, incrementing only in the END phase so each tick adds exactly one. It is
     * never reset, so stored `end` values stay comparable with it.
     */
    public static long ticks;

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent e) {
        if (e.phase == TickEvent.Phase.END) ticks++;
    }

    @SubscribeEvent
    public static void logout(ClientPlayerNetworkEvent.LoggingOut e) {
        // Clearing here keeps rows from a previous session out of the overlay after reconnecting.
        COOLDOWNS.clear();
    }

    public static void cooldowns(NightNetwork.Cooldowns p) {
        // Each packet carries the full set, so any key missing from it disappears rather than
        // lingering.
        COOLDOWNS.clear();
        if (p.remaining() == null) return;
        for (String key : p.remaining().m_128431_()) {
            long left = p.remaining().m_128454_(key);
            // `total` is at least the remaining time, so the bar fraction stays between 0 and 1.
            // For example, 40 left with a length of 100 gives total 100, and the bar shows 60%
            // elapsed. Without lengths, total equals left, and the bar starts empty.
            int total = p.lengths() == null ? (int) left : Math.max((int) left, p.lengths().m_128451_(key));
            COOLDOWNS.put(key, new Cooldown(ticks + left, total));
        }
    }

    public static void particles(NightNetwork.Particles p) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        if (BuiltInRegistries.f_257034_.m_7745_(p.type()) instanceof SimpleParticleType type) {
            RandomSource random = mc.f_91073_.f_46441_;
            // The count is capped at 256 per packet, whatever the server sends.
            for (int i = 0; i < Math.min(256, p.count()); i++) {
                Particle particle = mc.f_91061_.m_107370_(type,
                        p.pos().f_82479_ + random.m_188583_() * p.spreadX(),
                        p.pos().f_82480_ + random.m_188583_() * p.spreadY(),
                        p.pos().f_82481_ + random.m_188583_() * p.spreadZ(),
                        random.m_188583_() * p.speed(),
                        random.m_188583_() * p.speed(),
                        random.m_188583_() * p.speed());
                // Spawning can yield null, so scale is applied only to particles that were
                // actually created.
                if (particle != null) particle.m_6569_(p.scale());
            }
        }
    }
}
