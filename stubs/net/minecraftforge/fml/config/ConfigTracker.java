// Stand-in for the host's ConfigTracker.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import java.nio.file.*;
import java.util.*;
import net.minecraftforge.fml.event.config.ModConfigEvent;

public class ConfigTracker {
    public static final ConfigTracker INSTANCE = new ConfigTracker();
    private final List<ModConfig> configs = new ArrayList<>();

    public void trackConfig(ModConfig config) { configs.add(config); }

    /**
     * Loads and corrects each file once, with no file watching, so edits never fire Forge's
     * Reloading event.
     */
    public void loadConfigs(ModConfig.Type type, Path dir) {
        for (ModConfig c : configs) if (c.getType() == type) {
            try { Files.createDirectories(dir); } catch (java.io.IOException e) { throw new java.io.UncheckedIOException(e); }
            CommentedFileConfig file = CommentedFileConfig.builder(dir.resolve(c.getFileName())).sync().preserveInsertionOrder().build();
            file.load();
            if (c.getSpec().correct(file) > 0) file.save();
            c.data = file;
            c.getSpec().acceptConfig(file);
            c.bus.post(new ModConfigEvent.Loading(c));
        }
    }

    public void unloadConfigs(ModConfig.Type type) {
        for (ModConfig c : configs) if (c.getType() == type && c.data != null) {
            c.bus.post(new ModConfigEvent.Unloading(c));
            c.getSpec().acceptConfig(null);
            c.data = null;
        }
    }
}
