// Stand-in for the host's DamageTypes.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;

public interface DamageTypes {
    ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack"), THROWN = key("thrown"), FALL = key("fall"), GENERIC = key("generic"),
            MOB_ATTACK = key("mob_attack"), ARROW = key("arrow");
    private static ResourceKey<DamageType> key(String path) { return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(path)); }
}
