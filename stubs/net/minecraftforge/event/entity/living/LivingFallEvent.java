// Stand-in for the host's LivingFallEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

@net.minecraftforge.eventbus.api.Cancelable
public class LivingFallEvent extends LivingEvent {
    /**
     * Lacks Forge's setters for distance and multiplier.
     */
    private float distance, damageMultiplier;
    public LivingFallEvent(LivingEntity entity, float distance, float damageMultiplier) { super(entity); this.distance = distance; this.damageMultiplier = damageMultiplier; }
    public float getDistance() { return distance; }
    public float getDamageMultiplier() { return damageMultiplier; }
}
