// Stand-in for the host's DamageSources.
package net.minecraft.world.damagesource;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import static net.minecraft.world.damagesource.DamageTypes.*;

public class DamageSources {
    private final Map<ResourceKey<DamageType>, Holder<DamageType>> types = new HashMap<>();
    public DamageSources(RegistryAccess access) {
        for (ResourceKey<DamageType> k : List.of(PLAYER_ATTACK, MOB_ATTACK, THROWN, ARROW, FALL, GENERIC, MAGIC))
            types.put(k, new Holder.Reference<>(k, new DamageType(k.m_135782_().m_135815_().replace("_attack", ""), types.size() < 4 ? 0.1F : 0)));
    }
    public DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) { return new DamageSource(types.get(key), direct, causing); }
    public DamageSource m_269075_(Player player) { return source(PLAYER_ATTACK, player, player); }
    public DamageSource m_269390_(Entity projectile, Entity owner) { return source(THROWN, projectile, owner); }
    public DamageSource mobAttack(LivingEntity mob) { return source(MOB_ATTACK, mob, mob); }
    public DamageSource arrow(AbstractArrow arrow, Entity owner) { return source(ARROW, arrow, owner); }
    public DamageSource fall() { return source(FALL, null, null); }
    public DamageSource generic() { return source(GENERIC, null, null); }
    public DamageSource magic() { return source(MAGIC, null, null); }
}
