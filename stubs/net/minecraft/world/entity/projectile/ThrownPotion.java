// Stand-in for the host's ThrownPotion.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

/**
 * Landing does nothing here; Minecraft's splash potion applies its effects.
 */
public class ThrownPotion extends ThrowableItemProjectile {
    public ThrownPotion(EntityType<? extends ThrownPotion> type, Level level) { super(type, level); }
    @Override protected Item getDefaultItem() { return Items.f_42736_; }
    @Override protected float getGravity() { return 0.05F; }
}
