// Stand-in for the host's DeferredRegister.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final String namespace;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> key, String namespace) { this.key = key; this.namespace = namespace; }
    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String namespace) { return create(registry.getRegistryKey(), namespace); }
    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String namespace) { return new DeferredRegister<>(key, namespace); }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        RegistryObject<I> obj = new RegistryObject<>(new ResourceLocation(namespace, name));
        entries.put((RegistryObject<T>) obj, sup);
        return obj;
    }
    public void register(IEventBus bus) { bus.addListener(this::addEntries); }
    public Collection<RegistryObject<T>> getEntries() { return Collections.unmodifiableSet(entries.keySet()); }
    private void addEntries(RegisterEvent event) { entries.forEach((obj, sup) -> event.register(key, obj.getId(), () -> obj.value = sup.get())); }
}
