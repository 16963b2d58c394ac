// Stand-in for the host's MinecraftServer.
package net.minecraft.server;

import com.google.gson.*;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.fml.config.*;
import net.minecraftforge.registries.*;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private static final org.slf4j.Logger LOGGER = com.mojang.logging.LogUtils.getLogger();
    private static RegistryAccess registries;
    private final Path world;
    private ServerLevel overworld;
    private final List<ServerPlayer> players = new ArrayList<>();
    private CommandDispatcher<CommandSourceStack> commands;
    private boolean pvp = true;

    public MinecraftServer(Path world) { this.world = world; }

    public void start() {
        ServerLifecycleHooks.setCurrentServer(this);
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.SERVER, world.resolve("serverconfig"));
        CompoundTag data = read(world.resolve("level.dat"));
        overworld = new ServerLevel(this, Level.f_46428_);
        if (data != null) { overworld.setGameTime(data.m_128454_("GameTime")); overworld.setDayTime(data.m_128454_("DayTime")); }
        CompoundTag saved = read(world.resolve("entities.dat"));
        ListTag entities = saved == null ? new ListTag() : saved.m_128437_("Entities", 10);
        Set<ResourceLocation> missing = new LinkedHashSet<>();
        missingItems(entities, missing);
        try (Stream<Path> files = Files.isDirectory(world.resolve("playerdata")) ? Files.list(world.resolve("playerdata")) : Stream.empty()) {
            files.forEach(file -> missingItems(read(file), missing));
        } catch (IOException e) { throw new UncheckedIOException(e); }
        // Forge posts this event from the item ids saved with the world's registry data, not from
        // a scan of saved stacks as this stub does.
        if (!missing.isEmpty()) {
            MissingMappingsEvent event = new MissingMappingsEvent(ForgeRegistries.Keys.ITEMS, ForgeRegistries.ITEMS, missing);
            MinecraftForge.EVENT_BUS.post(event);
            missing.stream().map(ResourceLocation::m_135827_).distinct().flatMap(ns -> event.getMappings(ForgeRegistries.Keys.ITEMS, ns).stream())
                .filter(m -> m.getAction() == MissingMappingsEvent.Action.DEFAULT).forEach(m -> LOGGER.warn("Missing item {}: its saved stacks are dropped", m.getKey()));
        }
        for (int i = 0; i < entities.size(); i++) {
            CompoundTag tag = entities.getCompound(i);
            EntityType.create(tag, overworld).ifPresentOrElse(overworld::m_7967_, () -> LOGGER.warn("Unknown saved entity {} dropped", tag.getString("id")));
        }
        commands = new CommandDispatcher<>();
        Commands.registerVanilla(commands);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
    }

    private static void missingItems(Tag tag, Set<ResourceLocation> missing) {
        if (tag instanceof ListTag list) list.forEach(t -> missingItems(t, missing));
        if (!(tag instanceof CompoundTag c)) return;
        ResourceLocation id = c.m_128425_("id", 8) && c.m_128441_("Count") ? ResourceLocation.tryParse(c.getString("id")) : null;
        if (id != null && !ForgeRegistries.ITEMS.containsKey(id)) missing.add(id);
        c.m_128431_().forEach(key -> missingItems(c.get(key), missing));
    }

    public void tickServer() { overworld.tick(); }

    /**
     * World state is kept as two gzip NBT files here, entities.dat with an Entities list and
     * level.dat with two longs at its root; Minecraft keeps entities in region files and level
     * data under a Data compound.
     */
    public void stop() {
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent(this));
        players.forEach(this::savePlayer);
        overworld.m_8895_().save();
        ConfigTracker.INSTANCE.unloadConfigs(ModConfig.Type.SERVER);
        ListTag entities = new ListTag();
        for (Entity e : overworld.getEntities()) {
            CompoundTag tag = new CompoundTag();
            if (!(e instanceof Player) && e.save(tag)) entities.add(tag);
        }
        CompoundTag saved = new CompoundTag(), data = new CompoundTag();
        saved.m_128365_("Entities", entities);
        write(world.resolve("entities.dat"), saved);
        data.m_128356_("GameTime", overworld.m_46467_());
        data.m_128356_("DayTime", overworld.m_46468_());
        write(world.resolve("level.dat"), data);
        ServerLifecycleHooks.setCurrentServer(null);
    }

    public ServerPlayer join(String name, int permissionLevel) {
        ServerPlayer player = new ServerPlayer(this, overworld, name);
        player.permissionLevel = permissionLevel;
        CompoundTag saved = read(world.resolve("playerdata/" + name + ".dat"));
        if (saved != null) player.load(saved); else toSpawn(player);
        player.f_8906_ = new ServerGamePacketListenerImpl();
        players.add(player);
        overworld.m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void leave(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        savePlayer(player);
        players.remove(player);
        player.remove(Entity.RemovalReason.UNLOADED_WITH_PLAYER);
        player.f_8906_ = null;
    }

    public ServerPlayer respawn(ServerPlayer old) {
        ServerPlayer player = new ServerPlayer(this, overworld, old.getName().getString());
        player.setUUID(old.m_20148_());
        player.permissionLevel = old.permissionLevel;
        player.listener = old.listener;
        toSpawn(player);
        old.remove(Entity.RemovalReason.DISCARDED);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, true));
        player.f_8906_ = old.f_8906_;
        old.f_8906_ = null;
        players.set(players.indexOf(old), player);
        overworld.m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, false));
        return player;
    }

    private void toSpawn(ServerPlayer player) {
        BlockPos spawn = overworld.m_220360_();
        player.m_7678_(spawn.m_123341_() + .5, spawn.m_123342_(), spawn.m_123343_() + .5, 0, 0);
    }

    private void savePlayer(ServerPlayer player) {
        CompoundTag tag = new CompoundTag();
        player.saveWithoutId(tag);
        write(world.resolve("playerdata/" + player.getName().getString() + ".dat"), tag);
    }

    /**
     * Only syntax errors are caught and reported; any other exception from a command reaches the
     * caller, whereas Minecraft's command handling reports those as a failed command too.
     */
    public int performCommand(CommandSourceStack source, String command) {
        try {
            return commands.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.m_237113_(e.getMessage()));
            return 0;
        }
    }

    public static CompoundTag read(Path file) {
        try { return NbtIo.read(file); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public static void write(Path file, CompoundTag tag) {
        try {
            Files.createDirectories(file.getParent());
            NbtIo.write(tag, file);
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public static synchronized RegistryAccess registries() {
        if (registries != null) return registries;
        Map<ResourceLocation, DamageType> types = new LinkedHashMap<>();
        try {
            for (java.lang.reflect.Field field : DamageTypes.class.getFields())
                if (field.get(null) instanceof ResourceKey<?> key) types.put(key.m_135782_(), new DamageType(key.m_135782_().m_135815_()));
            ClassLoader loader = MinecraftServer.class.getClassLoader();
            Set<Path> roots = new LinkedHashSet<>();
            for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) roots.add(path(url).getParent().getParent().resolve("data"));
            for (Path data : roots) {
                if (!Files.isDirectory(data)) continue;
                try (Stream<Path> files = Files.walk(data, 3)) {
                    for (Path file : (Iterable<Path>) files::iterator) {
                        String name = file.getFileName().toString(), ns = file.getNameCount() - data.getNameCount() == 3
                            && name.endsWith(".json") && file.getParent().getFileName().toString().equals("damage_type") ? file.getParent().getParent().getFileName().toString() : null;
                        if (ns == null) continue;
                        try (Reader reader = Files.newBufferedReader(file)) {
                            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                            types.put(new ResourceLocation(ns, name.substring(0, name.length() - 5)), new DamageType(json.get("message_id").getAsString()));
                        }
                    }
                }
            }
        } catch (Exception e) { throw new IllegalStateException("Cannot read the damage types", e); }
        MappedRegistry<DamageType> registry = new MappedRegistry<>(Registries.f_268580_);
        types.forEach(registry::register);
        return registries = new RegistryAccess.ImmutableRegistryAccess(Map.of(Registries.f_268580_, registry));
    }

    public static Path path(URL url) throws Exception {
        URI uri = url.toURI();
        try { return Path.of(uri); } catch (FileSystemNotFoundException e) { return FileSystems.newFileSystem(uri, Map.of()).provider().getPath(uri); }
    }

    public Path getWorldPath() { return world; }
    public ServerLevel m_129783_() { return overworld; }
    public List<ServerPlayer> players() { return List.copyOf(players); }
    public boolean m_129799_() { return pvp; }
    public void setPvpAllowed(boolean pvp) { this.pvp = pvp; }
}
