// Stand-in for the host's MappedRegistry.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }
    /**
     * Registers by ResourceLocation and never freezes; Minecraft's MappedRegistry registers by
     * ResourceKey and rejects new entries once it is frozen.
     */
    public T register(ResourceLocation id, T value) {
        if (byId.putIfAbsent(id, new Holder.Reference<>(ResourceKey.m_135785_(key, id), value)) != null) throw new IllegalStateException("Duplicate " + id);
        byValue.put(value, id);
        return value;
    }
    public T m_7745_(ResourceLocation id) { var h = byId.get(id); return h == null ? null : h.value(); }
    public ResourceLocation m_7981_(T value) { return byValue.get(value); }
    public Holder.Reference<T> m_246971_(ResourceKey<T> k) {
        var h = byId.get(k.m_135782_());
        if (h == null) throw new IllegalStateException("Missing key in " + key.m_135782_() + ": " + k.m_135782_());
        return h;
    }
    public Set<ResourceLocation> keySet() { return Collections.unmodifiableSet(byId.keySet()); }
    public List<T> values() { return byId.values().stream().map(Holder::value).toList(); }
}
