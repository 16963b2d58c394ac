// Stand-in for the host's NetworkHooks.
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;

public class NetworkHooks {
    public record SpawnEntity(Entity entity) implements Packet<ClientGamePacketListener> {}
    /**
     * Wraps the entity unserialised, unlike Forge's packet.
     */
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) { return new SpawnEntity(entity); }
}
