// Stand-in for the host's SimpleChannel.
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.*;

public class SimpleChannel {
    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        // The index and direction are ignored here, and the message is keyed only by its class,
        // while Forge uses the index as the packet discriminator.
        messages.put(type, new Message<>(encoder, decoder, handler));
    }

    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Message<M> m = (Message<M>) Objects.requireNonNull(messages.get(message.getClass()), "Unregistered message");
        for (ServerPlayer player : target.players().get()) {
            FriendlyByteBuf buf = new FriendlyByteBuf();
            // Unlike Forge, which sends the packet to each player's connection and handles it on
            // the receiving side, this stub encodes, decodes and handles the message at once on
            // the calling thread.
            m.encoder.accept(message, buf);
            M decoded = m.decoder.apply(buf);
            NetworkEvent.Context context = new NetworkEvent.Context();
            // On a client host only the local player's connection is handled here; the others go to remote clients.
            var local = FMLEnvironment.dist == Dist.CLIENT ? Minecraft.m_91087_().f_91074_ : null;
            if (local == null || local.getName().getString().equals(player.getName().getString())) m.handler.accept(decoded, () -> context);
            player.f_8906_.received.add(decoded);
        }
    }
}
