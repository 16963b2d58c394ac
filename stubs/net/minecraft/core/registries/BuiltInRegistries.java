// Stand-in for the host's BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleType;

public class BuiltInRegistries {
    public static final Registry<ParticleType<?>> f_257034_ = new MappedRegistry<>(Registries.PARTICLE_TYPE);
}
