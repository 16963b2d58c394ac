// Stand-in for the host's NetworkEvent.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

public class NetworkEvent extends net.minecraftforge.eventbus.api.Event {
    public static class Context {
        private final NetworkDirection direction;
        private boolean handled;
        public Context(NetworkDirection direction) { this.direction = direction; }
        public CompletableFuture<Void> enqueueWork(Runnable work) { work.run(); return CompletableFuture.completedFuture(null); }
        public void setPacketHandled(boolean value) { handled = value; }
    }
}
