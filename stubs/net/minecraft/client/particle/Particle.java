// Stand-in for the host's Particle.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;

public abstract class Particle {
    public final double x, y, z;
    public ParticleOptions type;
    public float scale = 1;

    /**
     * Ignores the velocity arguments, which the real particle uses.
     */
    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) { this.x = x; this.y = y; this.z = z; }
    public Particle m_6569_(float scale) { this.scale *= scale; return this; }
}
