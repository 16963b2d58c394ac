// Stand-in for the host's ServerGamePacketListenerImpl.
package net.minecraft.server.network;

import java.util.*;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public ServerPlayer player;
    public final List<Object> received = new ArrayList<>();
    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }
}
