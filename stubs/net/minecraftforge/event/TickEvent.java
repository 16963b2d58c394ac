// Stand-in for the host's TickEvent.
package net.minecraftforge.event;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.LogicalSide;

public class TickEvent extends net.minecraftforge.eventbus.api.Event {
    public enum Phase { START, END }
    public final LogicalSide side;
    public final Phase phase;
    TickEvent(LogicalSide side, Phase phase) { this.side = side; this.phase = phase; }

    public static class LevelTickEvent extends TickEvent {
        public final Level level;
        public LevelTickEvent(LogicalSide side, Phase phase, Level level) { super(side, phase); this.level = level; }
    }
    public static class PlayerTickEvent extends TickEvent {
        public final Player player;
        public PlayerTickEvent(Phase phase, Player player) { super(player.m_9236_().f_46443_ ? LogicalSide.CLIENT : LogicalSide.SERVER, phase); this.player = player; }
    }
    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) { super(LogicalSide.CLIENT, phase); }
    }
    public static class ServerTickEvent extends TickEvent {
        public final MinecraftServer server;
        public ServerTickEvent(Phase phase, MinecraftServer server) { super(LogicalSide.SERVER, phase); this.server = server; }
    }
}
