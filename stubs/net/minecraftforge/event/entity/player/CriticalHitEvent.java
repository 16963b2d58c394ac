// Stand-in for the host's CriticalHitEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class CriticalHitEvent extends PlayerEvent {
    private final boolean vanillaCritical;
    private float damageModifier;
    /**
     * Target is discarded, whereas Forge keeps it.
     */
    public CriticalHitEvent(Player player, Entity target, float damageModifier, boolean vanillaCritical) {
        super(player); this.damageModifier = damageModifier; this.vanillaCritical = vanillaCritical;
    }
    public boolean isVanillaCritical() { return vanillaCritical; }
    public float getDamageModifier() { return damageModifier; }
    public void setDamageModifier(float m) { damageModifier = m; }
}
