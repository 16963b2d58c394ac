// Stand-in for the host's DimensionDataStorage.
package net.minecraft.world.level.storage;

import java.nio.file.Path;
import java.util.*;
import java.util.function.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Path dir;
    private final Map<String, SavedData> cache = new HashMap<>();
    public DimensionDataStorage(Path dir) { this.dir = dir; }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, n -> {
            CompoundTag saved = MinecraftServer.read(dir.resolve(n + ".dat"));
            return saved != null ? load.apply(saved.m_128469_("data")) : create.get();
        });
    }

    public void save() {
        cache.forEach((name, data) -> {
            if (!data.isDirty()) return;
            // Writes no DataVersion entry, which the real save adds next to the data tag.
            CompoundTag root = new CompoundTag();
            root.m_128365_("data", data.m_7176_(new CompoundTag()));
            MinecraftServer.write(dir.resolve(name + ".dat"), root);
            data.setDirty(false);
        });
    }
}
