// Stand-in for the host's PlayerEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class PlayerEvent extends net.minecraftforge.event.entity.living.LivingEvent {
    public PlayerEvent(Player player) { super(player); }
    @Override public Player getEntity() { return (Player) super.getEntity(); }

    public static class Clone extends PlayerEvent {
        private final Player original;
        /**
         * Ignores wasDeath, which Forge keeps.
         */
        public Clone(Player newPlayer, Player oldPlayer, boolean wasDeath) { super(newPlayer); original = oldPlayer; }
        public Player getOriginal() { return original; }
    }
    public static class PlayerLoggedInEvent extends PlayerEvent { public PlayerLoggedInEvent(Player p) { super(p); } }
    public static class PlayerLoggedOutEvent extends PlayerEvent { public PlayerLoggedOutEvent(Player p) { super(p); } }
    public static class PlayerRespawnEvent extends PlayerEvent {
        /**
         * Ignores endConquered, which Forge keeps.
         */
        public PlayerRespawnEvent(Player p, boolean endConquered) { super(p); }
    }
    public static class PlayerChangedDimensionEvent extends PlayerEvent {
        /**
         * Ignores both dimension keys, which Forge keeps.
         */
        public PlayerChangedDimensionEvent(Player p, ResourceKey<Level> from, ResourceKey<Level> to) { super(p); }
    }
}
