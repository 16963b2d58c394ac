// Stand-in for the host's ServerPlayer.
package net.minecraft.server.level;

import java.util.function.Consumer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl f_8906_;
    public int permissionLevel;
    public Consumer<Component> listener = message -> { };

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
    }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, permissionLevel, this::sendSystemMessage);
    }
    /**
     * Messages reach only the listener in this stub, not the client connection as in Minecraft.
     */
    public void sendSystemMessage(Component message) { listener.accept(message); }
}
