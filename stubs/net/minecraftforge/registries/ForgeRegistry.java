// Stand-in for the host's ForgeRegistry.
package net.minecraftforge.registries;

import net.minecraft.core.*;
import net.minecraft.resources.*;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final MappedRegistry<V> map;

    ForgeRegistry(ResourceKey<Registry<V>> key) { this.key = key; map = new MappedRegistry<>(key); }
    public ResourceKey<Registry<V>> getRegistryKey() { return key; }
    public void register(ResourceLocation id, V value) { map.register(id, value); }
    public ResourceLocation getKey(V value) { return map.m_7981_(value); }
    public V getValue(ResourceLocation id) { return map.m_7745_(id); }
    public boolean containsKey(ResourceLocation id) { return map.keySet().contains(id); }
}
