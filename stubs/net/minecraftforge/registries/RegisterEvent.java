// Stand-in for the host's RegisterEvent.
package net.minecraftforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;

public class RegisterEvent extends net.minecraftforge.eventbus.api.Event {
    private final ResourceKey<? extends Registry<?>> key;
    private final ForgeRegistry<?> registry;

    public RegisterEvent(ResourceKey<? extends Registry<?>> key, ForgeRegistry<?> registry) { this.key = key; this.registry = registry; }
    public ResourceKey<? extends Registry<?>> getRegistryKey() { return key; }
    @SuppressWarnings("unchecked")
    public <T> void register(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation name, Supplier<T> value) {
        if (key.equals(registryKey)) ((ForgeRegistry<T>) registry).register(name, value.get());
    }
}
