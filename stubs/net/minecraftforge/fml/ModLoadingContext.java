// Stand-in for the host's ModLoadingContext.
package net.minecraftforge.fml;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.*;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    String modId;
    IEventBus bus;
    Object extension;

    public static ModLoadingContext get() { return INSTANCE; }
    @SuppressWarnings("unchecked") public <T> T extension() { return (T) extension; }
    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) { ConfigTracker.INSTANCE.trackConfig(new ModConfig(type, spec, modId, bus)); }
}
