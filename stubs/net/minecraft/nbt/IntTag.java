// Stand-in for the host's IntTag.
package net.minecraft.nbt;

public class IntTag extends NumericTag {
    private IntTag(int v) { super(v); }
    public static IntTag valueOf(int v) { return new IntTag(v); }
    public byte getId() { return 3; }
}
