// Stand-in for the host's ByteTag.
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
    private ByteTag(byte v) { super(v); }
    public static ByteTag valueOf(byte v) { return new ByteTag(v); }
    public static ByteTag valueOf(boolean v) { return valueOf((byte) (v ? 1 : 0)); }
    public byte getId() { return 1; }
}
