// Stand-in for the host's DamageSources.
package net.minecraft.world.damagesource;

import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import static net.minecraft.world.damagesource.DamageTypes.*;

public class DamageSources {
    private final Registry<DamageType> types;
    public DamageSources(RegistryAccess access) { types = access.m_175515_(Registries.f_268580_); }
    public DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) { return new DamageSource(types.m_246971_(key), direct, causing); }
    public DamageSource m_269075_(Player player) { return source(PLAYER_ATTACK, player, player); }
    public DamageSource m_269390_(Entity projectile, Entity owner) { return source(THROWN, projectile, owner); }
    public DamageSource mobAttack(LivingEntity mob) { return source(MOB_ATTACK, mob, mob); }
    public DamageSource arrow(AbstractArrow arrow, Entity owner) { return source(ARROW, arrow, owner); }
    public DamageSource fall() { return source(FALL, null, null); }
    public DamageSource generic() { return source(GENERIC, null, null); }
}
