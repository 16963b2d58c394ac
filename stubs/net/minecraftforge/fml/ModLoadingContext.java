// Stand-in for the host's ModLoadingContext.
package net.minecraftforge.fml;

import net.minecraftforge.fml.config.*;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    String modId;
    FMLJavaModLoadingContext extension;

    public static ModLoadingContext get() { return INSTANCE; }
    @SuppressWarnings("unchecked") public <T> T extension() { return (T) extension; }
    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) { ConfigTracker.INSTANCE.trackConfig(new ModConfig(type, spec, modId, extension.getModEventBus())); }
}
