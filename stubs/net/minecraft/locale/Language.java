// Stand-in for the host's Language.
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.io.Reader;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import net.minecraft.server.MinecraftServer;

public class Language {
    private static Language instance;
    private final Map<String, String> map = new HashMap<>();
    private Language() {
        try {
            for (URL u : Collections.list(Language.class.getClassLoader().getResources("assets"))) {
                try (DirectoryStream<Path> dirs = Files.newDirectoryStream(MinecraftServer.path(u))) {
                    for (Path ns : dirs) {
                        Path f = ns.resolve("lang").resolve("en_us.json");
                        if (Files.isRegularFile(f)) try (Reader r = Files.newBufferedReader(f)) {
                            JsonParser.parseReader(r).getAsJsonObject().entrySet().forEach(e -> map.put(e.getKey(), e.getValue().getAsString()));
                        }
                    }
                }
            }
        } catch (Exception e) { throw new IllegalStateException("Cannot read the translations", e); }
    }
    public static synchronized Language getInstance() { return instance == null ? instance = new Language() : instance; }
    public boolean has(String key) { return map.containsKey(key); }
    public String getOrDefault(String key) { return map.getOrDefault(key, key); }
}
