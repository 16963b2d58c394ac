// Stand-in for the host's MissingMappingsEvent.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;

public class MissingMappingsEvent extends net.minecraftforge.eventbus.api.Event {
    /**
     * Only DEFAULT and IGNORE exist here, while Forge also offers WARN, FAIL and REMAP, with
     * matching methods on Mapping.
     */
    public enum Action { DEFAULT, IGNORE }
    private final ResourceKey<? extends Registry<?>> key;
    private final List<Mapping<?>> mappings;

    public MissingMappingsEvent(ResourceKey<? extends Registry<?>> key, IForgeRegistry<?> registry, Collection<ResourceLocation> missing) {
        this.key = key;
        mappings = missing.stream().<Mapping<?>>map(Mapping::new).toList();
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> List<Mapping<T>> getAllMappings(ResourceKey<? extends Registry<T>> registryKey) { return key.equals(registryKey) ? (List) mappings : List.of(); }
    public <T> List<Mapping<T>> getMappings(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        return getAllMappings(registryKey).stream().filter(m -> m.key.m_135827_().equals(namespace)).toList();
    }

    public static class Mapping<T> {
        private final ResourceLocation key;
        private Action action = Action.DEFAULT;
        Mapping(ResourceLocation key) { this.key = key; }
        public ResourceLocation getKey() { return key; }
        public void ignore() { action = Action.IGNORE; }
        public Action getAction() { return action; }
    }
}
