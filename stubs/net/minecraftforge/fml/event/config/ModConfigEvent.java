// Stand-in for the host's ModConfigEvent.
package net.minecraftforge.fml.event.config;

import net.minecraftforge.fml.config.ModConfig;

/**
 * Has no Reloading subclass, unlike Forge.
 */
public class ModConfigEvent extends net.minecraftforge.eventbus.api.Event {
    private final ModConfig config;
    ModConfigEvent(ModConfig config) { this.config = config; }
    public ModConfig getConfig() { return config; }
    public static class Loading extends ModConfigEvent { public Loading(ModConfig c) { super(c); } }
    public static class Unloading extends ModConfigEvent { public Unloading(ModConfig c) { super(c); } }
}
