// Stand-in for the host's ServerStoppedEvent.
package net.minecraftforge.event.server;

public class ServerStoppedEvent extends net.minecraftforge.eventbus.api.Event {
    /**
     * The server is dropped; Forge's event keeps it for getServer.
     */
    public ServerStoppedEvent(net.minecraft.server.MinecraftServer server) {}
}
