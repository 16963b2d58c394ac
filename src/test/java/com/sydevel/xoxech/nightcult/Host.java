package com.sydevel.xoxech.nightcult;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoader;

/** The test harness: plays the host as the stand-in's start does, on a world folder of its own. */
final class Host {
    static MinecraftServer server;
    static Path world;

    /** Loads the mod on the given side and starts a server on a new world. */
    static MinecraftServer start(Dist dist) {
        ModLoader.load(dist);
        try {
            // An existing folder is reused, so a config written by config() and later restarts all
            // use the same world.
            world = world == null ? Files.createTempDirectory("nightcult-world") : world;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return restart();
    }

    /** Writes the server config file into a new world folder, then loads the mod and starts a server on it. */
    static Path start(Dist dist, String toml) throws IOException {
        Path file = config(toml);
        start(dist);
        return file;
    }

    /** Writes the server config file into a new world folder, as a player edits it before a start. */
    static Path config(String toml) throws IOException {
        // Every call makes a new world folder.
        world = Files.createTempDirectory("nightcult-world");
        Path file = Files.createDirectories(world.resolve("serverconfig")).resolve("nightcult-server.toml");
        // A null toml leaves no file, so the server starts without a config file.
        if (toml != null) Files.writeString(file, toml);
        return file;
    }

    /** Starts a server on the same world folder (after stop()). */
    static MinecraftServer restart() {
        server = new MinecraftServer(world);
        server.start();
        return server;
    }

    static void stop() {
        if (server != null) server.stop();
        // Cleared so a second stop() does nothing.
        server = null;
    }

    static ServerLevel level() {
        return server.m_129783_();
    }

    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tickServer();
    }

    static boolean post(Event event) {
        // Forge's bus returns true when the event was cancelled.
        return MinecraftForge.EVENT_BUS.post(event);
    }

    /** Runs a command as the player, at the permission level it joined with, and returns the feedback. */
    static List<String> command(ServerPlayer player, String command) {
        List<String> out = new ArrayList<>();
        // The listener is replaced on each call, so only this command's feedback is returned.
        player.listener = component -> out.add(component.getString());
        server.performCommand(player.createCommandSourceStack(), command);
        return out;
    }

    private Host() { }
}
