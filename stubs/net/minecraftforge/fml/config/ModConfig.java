// Stand-in for the host's ModConfig.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileConfig;
import net.minecraftforge.eventbus.api.IEventBus;

public class ModConfig {
    /**
     * Only SERVER exists, while Forge also has COMMON and CLIENT.
     */
    public enum Type { SERVER }
    private final Type type;
    private final IConfigSpec<?> spec;
    private final String modId;
    final IEventBus bus;
    CommentedConfig data;

    public ModConfig(Type type, IConfigSpec<?> spec, String modId, IEventBus bus) { this.type = type; this.spec = spec; this.modId = modId; this.bus = bus; }
    public Type getType() { return type; }
    public IConfigSpec<?> getSpec() { return spec; }
    public String getFileName() { return modId + "-" + type.name().toLowerCase() + ".toml"; }
    public CommentedConfig getConfigData() { return data; }
    public void save() { ((FileConfig) data).save(); }
}
