// Stand-in for the host's ResourceKey.
package net.minecraft.resources;

import java.util.Objects;
import net.minecraft.core.Registry;

public class ResourceKey<T> {
    private final ResourceLocation registry, location;
    private ResourceKey(ResourceLocation registry, ResourceLocation location) { this.registry = registry; this.location = location; }
    public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation l) { return new ResourceKey<>(new ResourceLocation("root"), l); }
    public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends Registry<T>> reg, ResourceLocation l) { return new ResourceKey<>(reg.location, l); }
    public ResourceLocation m_135782_() { return location; }
    public boolean equals(Object o) { return o instanceof ResourceKey<?> k && registry.equals(k.registry) && location.equals(k.location); }
    public int hashCode() { return Objects.hash(registry, location); }
    public String toString() { return "ResourceKey[" + registry + " / " + location + "]"; }
}
