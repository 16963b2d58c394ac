// Stand-in for the host's ParticleEngine.
package net.minecraft.client.particle;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.*;
import net.minecraft.core.registries.BuiltInRegistries;

public class ParticleEngine {
    public final List<Particle> particles = new ArrayList<>();

    public Particle m_107370_(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        // Accepts registered simple types only; the real engine needs a registered particle
        // provider.
        if (level == null || !(options instanceof SimpleParticleType t) || BuiltInRegistries.f_257034_.m_7981_(t) == null) return null;
        Particle particle = new Particle(level, x, y, z, xd, yd, zd) {};
        particle.type = options;
        particles.add(particle);
        return particle;
    }
}
