// Stand-in for the host's ServerGamePacketListenerImpl.
package net.minecraft.server.network;

import java.util.*;

public class ServerGamePacketListenerImpl {
    public final List<Object> received = new ArrayList<>();
}
