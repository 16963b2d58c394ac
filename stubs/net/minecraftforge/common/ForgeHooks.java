// Stand-in for the host's ForgeHooks.
package net.minecraftforge.common;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

/**
 * Skips the held item's onLeftClickEntity check that Forge also makes.
 */
public class ForgeHooks {
    public static boolean onPlayerAttackTarget(Player player, Entity target) {
        return !MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, target));
    }
}
