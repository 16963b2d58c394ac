// Stand-in for the host's ServerLevel.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(false, dimension, new Random().nextLong());
        this.server = server;
        dataStorage = new DimensionDataStorage(server.getWorldPath().resolve("data"));
    }

    @Override public MinecraftServer m_7654_() { return server; }
    @Override public List<ServerPlayer> m_6907_() { return all(ServerPlayer.class); }
    public DimensionDataStorage m_8895_() { return dataStorage; }
    /**
     * The spawn position is fixed at (0, GROUND_Y, 0) in this stub, unlike Minecraft, which reads
     * it from the level's saved data.
     */
    public BlockPos m_220360_() { return new BlockPos(0, GROUND_Y, 0); }
    public Entity m_8791_(UUID id) {
        for (Entity e : getEntities()) if (e.m_20148_().equals(id)) return e;
        return null;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        for (Entity e : getEntities()) if (!e.isRemoved()) e.m_8119_();
        advanceTime();
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
    }
}
