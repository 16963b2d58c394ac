// Stand-in for the host's FMLJavaModLoadingContext.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private final IEventBus bus;
    public FMLJavaModLoadingContext(IEventBus bus) { this.bus = bus; }
    public static FMLJavaModLoadingContext get() { return net.minecraftforge.fml.ModLoadingContext.get().extension(); }
    public IEventBus getModEventBus() { return bus; }
}
