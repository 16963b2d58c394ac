// Stand-in for the host's Options.
package net.minecraft.client;

public class Options {
    public boolean f_92062_;
    public final KeyMapping f_92093_ = new KeyMapping(70);
}
