// Stand-in for the host's ShortTag.
package net.minecraft.nbt;

public class ShortTag extends NumericTag {
    private ShortTag(short v) { super(v); }
    public static ShortTag valueOf(short v) { return new ShortTag(v); }
    public byte getId() { return 2; }
}
