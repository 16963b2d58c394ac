// Stand-in for the host's ModLoader.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.*;

/**
 * Does all loading at once on the calling thread, unlike Forge, which spreads it over staged,
 * parallel mod dispatch.
 */
public class ModLoader {
    private static final List<IEventBus> BUSES = new ArrayList<>();
    private static boolean loaded;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static synchronized void load(Dist dist) {
        if (loaded) return;
        loaded = true;
        FMLEnvironment.dist = dist;
        net.minecraft.server.Bootstrap.bootStrap();
        try {
            for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                Config toml;
                try (Reader r = new InputStreamReader(url.openStream(), "UTF-8")) { toml = new TomlParser().parse(r); }
                List<String> classes = scan(url);
                for (Config mod : toml.<List<Config>>get("mods")) loadMod(mod.get("modId"), classes);
            }
        } catch (Exception e) { throw new IllegalStateException("Mod loading failed", e); }
        for (ResourceKey key : new ResourceKey[] { ForgeRegistries.Keys.SOUND_EVENTS, ForgeRegistries.Keys.ENTITY_TYPES, ForgeRegistries.Keys.ITEMS, Registries.f_279569_ })
            postModEvent(new RegisterEvent(RegistryManager.ACTIVE.getRegistry(key)));
        Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new LinkedHashMap<>();
        postModEvent(new EntityAttributeCreationEvent(attributes));
        attributes.forEach(DefaultAttributes::put);
        if (dist == Dist.CLIENT) net.minecraftforge.client.ForgeHooksClient.registerClient();
    }

    public static void postModEvent(Event event) { BUSES.forEach(b -> b.post(event)); }

    private static void loadMod(String modId, List<String> names) throws Exception {
        IEventBus bus = new EventBus();
        BUSES.add(bus);
        List<Class<?>> classes = new ArrayList<>();
        for (String n : names) classes.add(Class.forName(n, false, ModLoader.class.getClassLoader()));
        ModLoadingContext ctx = ModLoadingContext.get();
        ctx.modId = modId; ctx.extension = new net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext(bus);
        boolean built = false;
        for (Class<?> c : classes) if (c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId)) {
            c.getDeclaredConstructor().newInstance();
            built = true;
        }
        ctx.modId = null; ctx.extension = null;
        if (!built) throw new IllegalStateException("No @Mod class for " + modId);
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            // An empty modid never matches here, so a subscriber must name its mod, whereas Forge
            // falls back to the owning mod's id.
            if (s != null && s.modid().equals(modId) && Arrays.asList(s.value()).contains(FMLEnvironment.dist))
                (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(c);
        }
    }

    /**
     * Lists every class under the folder holding META-INF, skipping net/minecraft and com/mojang,
     * in place of Forge's annotation scan of mod files.
     */
    private static List<String> scan(URL toml) throws Exception {
        List<String> entries = new ArrayList<>();
        Path root = Path.of(toml.toURI()).getParent().getParent();
        try (var walk = Files.walk(root)) { walk.forEach(p -> entries.add(root.relativize(p).toString().replace(File.separatorChar, '/'))); }
        return entries.stream().filter(e -> e.endsWith(".class") && !e.startsWith("net/minecraft") && !e.startsWith("com/mojang"))
            .map(e -> e.substring(0, e.length() - 6).replace('/', '.')).sorted().toList();
    }
}
