// Stand-in for the host's RegistryAccess.
package net.minecraft.core;

import java.util.Map;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess {
    <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key);

    class ImmutableRegistryAccess implements RegistryAccess {
        private final Map<?, ? extends Registry<?>> registries;
        public ImmutableRegistryAccess(Map<? extends ResourceKey<? extends Registry<?>>, ? extends Registry<?>> registries) { this.registries = Map.copyOf(registries); }
        @SuppressWarnings("unchecked")
        public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
            Registry<?> r = registries.get(key);
            if (r == null) throw new IllegalStateException("Missing registry: " + key);
            return (Registry<E>) r;
        }
    }
}
