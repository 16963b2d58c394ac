// Stand-in for the host's CommandSourceStack.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.*;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final int permissionLevel;
    private final Consumer<Component> output;

    public CommandSourceStack(ServerPlayer player, int permissionLevel, Consumer<Component> output) {
        this.player = player; this.permissionLevel = permissionLevel; this.output = output;
    }

    public boolean m_6761_(int level) { return permissionLevel >= level; }
    /**
     * Gives null instead of throwing when there is no player, unlike the real method.
     */
    public ServerPlayer m_81375_() throws CommandSyntaxException { return player; }
    public ServerLevel m_81372_() { return player.m_284548_(); }
    /**
     * Ignores broadcastToOps.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) { output.accept(message.get()); }
    public void sendFailure(Component message) { output.accept(message); }
}
