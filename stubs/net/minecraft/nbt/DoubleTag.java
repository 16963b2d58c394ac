// Stand-in for the host's DoubleTag.
package net.minecraft.nbt;

public class DoubleTag extends NumericTag {
    private DoubleTag(double v) { super(v); }
    public static DoubleTag valueOf(double v) { return new DoubleTag(v); }
    public byte getId() { return 6; }
}
